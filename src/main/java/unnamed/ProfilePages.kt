package unnamed

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R

/**
 * The profile's text pages (about, support, legal, payment methods, delivery addresses): a title
 * over rows of text, a row with an action opens it when tapped.
 */
abstract class ProfilePageFragment(private val titleId: Int) : BaseFragment(R.layout.fragment_profile_page) {

    val host: ActivityHost by lazy { requireActivity() as ActivityHost }

    val rows: LinearLayout get() = requireView().findViewById(R.id.pageRows)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.pageTitle).text = getString(titleId)
        showRows()
    }

    /** Adds the page's rows (addRow). */
    abstract fun showRows()

    fun addRow(text: String, action: (() -> Unit)? = null): TextView =
        AppCompatTextView(requireContext()).apply {
            this.text = text
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            val padding = ContextHelper.dpToPx(context, 16)
            setPadding(padding, padding / 2, padding, padding / 2)
            action?.let { setOnClickListener { it() } }
            rows.addView(this)
        }
}
