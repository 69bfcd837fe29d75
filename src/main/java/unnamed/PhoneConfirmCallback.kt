/*
 * Reacts to events from the bonus-card creation screen: type 0 handles a phone-confirmation
 * result, and any other type refreshes the submit state.
 */
package unnamed

import android.view.View

class PhoneConfirmCallback(private val host: CreateBonusCardFragment, private val callbackType: Int) :
    (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (callbackType) {
            0 -> {
                // A non-null argument that is not a Boolean makes this cast throw; a null argument
                // does nothing, and false only sets h to GONE.
                val result = p1 as Boolean?
                result?.let {
                    host.binding.h.visibility = View.GONE
                    if (result) {
                        host.confirmPhoneBottomSheet.dismiss()
                        host.viewModel.saveGender(host.validator)
                        host.binding.l.isEnabled = false
                    }
                }
            }
            else -> {
                host.updateSubmitState()
            }
        }
        return Unit
    }
}
