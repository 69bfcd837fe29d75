/*
 * Shows five gender buttons from an inflated layout and turns a tap on an enabled one into a
 * Gender value, sent first to the shared ShoppingViewModel and then to clickGenderListener. The
 * constructor adds the inflated child and binds it, and onFinishInflate later hides all five
 * buttons and routes their clicks to onClick.
 */
package ua.callelix.intertop.ui.catalog.shopping.listing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ua.callelix.intertop.R
import unnamed.Gender
import unnamed.ListingGenderBinding
import unnamed.ShoppingViewModel

class ListingGenderView : LinearLayout, View.OnClickListener, KoinComponent {

    private val binding: ListingGenderBinding

    private val shoppingViewModel: ShoppingViewModel by inject()

    var clickGenderListener: (String) -> Unit = {  }

    /**
     * Passing 0 as the default style attribute applies no theme default style, and inflating
     * without attaching and then calling addView gives the binding its root.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STATE) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.listing_gender, this, false)
            .also(::addView)
        binding = ListingGenderBinding.bind(view)
    }

    override fun onClick(v: View?) {
        // A null or disabled view is ignored, and any view other than the five buttons maps to
        // WOMEN.
        if (v?.isEnabled == true) {
            val gender = when (v) {
                binding.women -> Gender.WOMEN
                binding.men -> Gender.MEN
                binding.boys -> Gender.BOYS
                binding.girls -> Gender.GIRLS
                binding.home -> Gender.HOME
                else -> Gender.WOMEN
            }
            shoppingViewModel.selectGender(gender.value)
            clickGenderListener.invoke(gender.value)
        }
    }

    fun setData(enableForClick: Boolean) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.women.visibility = View.GONE
        binding.men.visibility = View.GONE
        binding.boys.visibility = View.GONE
        binding.girls.visibility = View.GONE
        binding.home.visibility = View.GONE

        binding.women.setOnClickListener(this)
        binding.men.setOnClickListener(this)
        binding.boys.setOnClickListener(this)
        binding.girls.setOnClickListener(this)
        binding.home.setOnClickListener(this)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
