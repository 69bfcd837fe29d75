package unnamed

import androidx.core.os.bundleOf

/**
 * Sends the success bundle under "phone_verification_result", then dismisses this sheet.
 */
fun PhoneVerificationBottomSheet.notifyVerificationSuccess() {
    parentFragmentManager.e0(
        bundleOf("extra_verification_success" to true),
        "phone_verification_result",
    )
    dismiss()
}
