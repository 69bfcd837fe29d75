/*
 * Shows the stored bonus card as its number in groups of four, plus a CODE_128 barcode of the card
 * id followed by a four-digit suffix worked out from the time. When the card id is empty, nothing
 * is drawn. A tap anywhere on the container goes back.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import java.util.Calendar
import kotlin.math.ceil
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

public class BonusCardFragment : BaseFragment(R.layout.fragment_bonus_card) {
    private val code by lazy {
        return@lazy viewModel.repository.getBonusCard()
    }
    private val viewModel by viewModel<BonusCardViewModel>()
    private val binding by viewBinding(FragmentBonusCardBinding::bind)
    override val screenName: String = "BonusCardFragment"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardId = viewModel.repository.getBonusCard()
        if (cardId.isNotEmpty()) {
            val filteredCardId = cardId.replace(" ", "")
            // Spaces are removed before regrouping, so "1234 56789" becomes "1234 5678 9".
            val code = filteredCardId.chunked(4).joinToString(" ")
            binding.cardNumberText.text = code

            val sb = StringBuilder(4)
            val currentMinutes =
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 100 + Calendar
                    .getInstance()
                    .get(Calendar.MINUTE)

            val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
            // At 14:35 in March, 1435 / 3 = 478.33 rounds up to 479, which is padded to "0479".
            // The largest value is 2359 in January, which still has four digits, so the padding
            // count never goes negative.
            val key = ceil((currentMinutes.toDouble() / currentMonth)).toInt().toString()

            repeat(4 - key.length) { sb.append("0") }
            sb.append(key)
            val cardKey = cardId + sb
            try {
                // The barcode is three quarters of the screen width and 30% as tall as it is wide.
                val requiredWidth = requireContext().getScreenBounds().width() / 4 * 3
                val result = BarcodeWriter.encode(
                    cardKey, BarcodeFormat.CODE_128, requiredWidth, (requiredWidth * 0.3).toInt(), Color.WHITE
                )
                binding.barcodeImage.setImageBitmap(result)
            } catch (we: WriterException) {
            }

        }
        binding.container.setOnClickListener { requireActivity().onBackPressed() }
    }
}
