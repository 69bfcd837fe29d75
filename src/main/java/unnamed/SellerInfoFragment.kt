/*
 * Fills the seller details screen once its view exists, using a seller read out of the fragment
 * arguments. The seller is parsed on first use and kept for the fragment's life. With no arguments
 * or no seller, every text is empty and both lists get no rows. The back button asks the host
 * activity to go back.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import ua.callelix.intertop.R

/**
 * A marketplace seller's details: the name, the description and the "about" and legal rows of the
 * seller NavigationActivity hands in under "seller_entity".
 */
class SellerInfoFragment : BaseFragment(R.layout.fragment_seller_info) {

    override val screenName = "SellerInfoFragment"

    private val binding by viewBinding(FragmentSellerInfoBinding::bind)

    private val seller by lazy { arguments?.let { ContentBundle.readFromBundle(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seller = seller
        binding.title.text = seller?.label.orEmpty()
        binding.descriptionTitle.text = seller?.description?.title.orEmpty()
        // Headings are hidden when empty, so no bare title stands above nothing.
        binding.descriptionTitle.isVisible = !seller?.description?.title.isNullOrEmpty()
        binding.description.text = seller?.description?.text.orEmpty()
        binding.aboutList.adapter = AboutAdapter().apply { items = seller?.about.orEmpty() }
        binding.legalList.adapter = LegalAdapter().apply { items = seller?.legal.orEmpty() }
        binding.legalTitle.isVisible = !seller?.legal.isNullOrEmpty()
        // The host activity must be an ActivityHost, or the cast throws on tap.
        binding.back.setOnClickListener { (requireActivity() as ActivityHost).navigateBack() }
    }
}
