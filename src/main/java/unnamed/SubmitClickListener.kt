/*
 * Handles the submit tap of the order-cancel bottom sheet. It reads the order id from the
 * fragment's arguments and, if a reason is selected, asks the fragment's OrderDetailsViewModel to
 * cancel the order. The OTHER reason needs non-blank text in etReason and sends that text. Any
 * other reason sends the current value of customTextRef. The Ref holders let the selection change
 * after this listener is built.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SubmitClickListener(
    @JvmField val selectedCategoryRef: Ref.ObjectRef<String>,
    @JvmField val editTextHolder: CancelBottomSheetBinding,
    @JvmField val fragment: OrderDetailsFragment,
    @JvmField val dialog: BottomSheetDialog,
    @JvmField val customTextRef: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val editText = editTextHolder.etReason
        // The screen's own view model and order.
        val viewModel = fragment.getViewModel<OrderDetailsViewModel>()
        // A missing ORDER_ID argument becomes an empty string instead of null.
        val orderId = fragment.requireArguments().getString(OrderDetailsFragment.ORDER_ID).orEmpty()
        // With no reason selected the tap does nothing and the dialog stays open.
        if (selectedCategoryRef.element.isNotEmpty()) {
            if (selectedCategoryRef.element == CancelReason.OTHER.id)  {
                // Blank text for the OTHER reason makes no call and leaves the dialog open.
                if (!editText.text.isNullOrBlank()) {
                    viewModel.apply {
                        cancelOrder(orderId, selectedCategoryRef.element, editText.text.toString(), "")
                        dialog.dismiss()
                    }
                }
            } else {
                viewModel.apply {
                    cancelOrder(orderId, selectedCategoryRef.element, customTextRef.element, "")
                }
                dialog.dismiss()
            }
        }
    }
}
