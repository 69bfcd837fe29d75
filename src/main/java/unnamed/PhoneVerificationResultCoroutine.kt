/*
 * Posts a success flag under the verification result key to the parent FragmentManager, then
 * dismisses the fragment.
 */
package unnamed

import androidx.core.os.bundleOf

fun PhoneVerificationFragment.notifyVerificationSuccess() {
    parentFragmentManager.setFragmentResult(
        "phone_verification_result",
        bundleOf("extra_verification_success" to true),
    )
    dismiss()
}
