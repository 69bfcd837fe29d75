/*
 * Shows the checkout cancel choice. Leave sets RESULT_OK with checkout_complete_success false on
 * the activity and finishes it. Stay calls onLoading on the activity, which must implement
 * ChatActions.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import ua.callelix.intertop.R

/** Asks whether to leave the checkout; leaving returns to the cart without an order. */
class CancelFragment : BaseFragment(R.layout.fragment_checkout_cancel) {

    override val screenName: String = "CancelFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.leaveButton).setOnClickListener {
            val result = Intent().putExtra("checkout_complete_success", false)
            // RESULT_OK, so the caller reads the outcome from the extra, not from the result code.
            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
        }
        view.findViewById<AppCompatButton>(R.id.stayButton).setOnClickListener {
            (requireActivity() as ChatActions).onLoading()
        }
    }
}
