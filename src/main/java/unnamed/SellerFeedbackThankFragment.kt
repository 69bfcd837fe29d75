/*
 * Shows a fixed-layout screen through view binding, and once its view exists applies the insets
 * listener to the root.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ua.callelix.intertop.R

class SellerFeedbackThankFragment : BaseFragment(R.layout.fragment_seller_feedback_thank) {

    override val screenName: String = "SellerFeedbackThankFragment"

    /**
     * The binding comes from the fragment's view through bind, so it is usable only once the view
     * exists, as in onViewCreated.
     */
    private val binding by viewBinding(FragmentSellerFeedbackThankBinding::bind)
    private val lazyFeedback by lazy { arguments?.getString("feedback") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyInsetsListener()

        with(binding) {
            button.setOnClickListener {
            }
        }
    }

    companion object

}
