package unnamed

import android.view.View

class SubmitClickListener(
    @JvmField val selectedCategoryRef: ContextHolder<String>,
    @JvmField val editTextHolder: EditTextHolder,
    @JvmField val fragment: OrderDetailsFragment,
    @JvmField val dialog: com.google.android.material.bottomsheet.b,
    @JvmField val customTextRef: ContextHolder<String>
) : View.OnClickListener {

    /**
     * Nothing happens until a category is chosen. The Other category needs non-blank typed text,
     * which is sent, and otherwise the dialog stays open. Any other category sends customTextRef's
     * value and always dismisses.
     */
    override fun onClick(v: View?) {
        val editText = editTextHolder.editText
        if (selectedCategoryRef.element.isNotEmpty()) {
            if (selectedCategoryRef.element == CategoryType.Other.id)  {
                if (!editText.text.isNullOrBlank()) {
                    fragment.viewModel.apply {
                        cancelOrder(fragment.orderId, selectedCategoryRef.element, editText.text.toString())
                        dialog.dismiss()
                    }
                }
            } else {
                fragment.viewModel.apply {
                    cancelOrder(fragment.orderId, selectedCategoryRef.element, customTextRef.element)
                }
                dialog.dismiss()
            }
        }
    }
}
