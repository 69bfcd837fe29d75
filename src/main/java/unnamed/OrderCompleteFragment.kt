/*
 * Shows the order-complete layout; its done button ends the hosting activity with a success
 * result.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import ua.callelix.intertop.R

/** The checkout's last step: the order is placed; the button returns to the shop. */
class OrderCompleteFragment : BaseFragment(R.layout.fragment_order_complete) {

    override val screenName: String = "OrderCompleteFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.doneButton).setOnClickListener {
            val result = Intent().putExtra("checkout_complete_success", true)
            // The result is set before finish so that it travels with the closing activity:
            // RESULT_OK, carrying checkout_complete_success set to true.
            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
        }
    }
}
