package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Where biometric sign-in stands. BiometricAuthCallback moves it on; the sign-in screen follows
 * [events] and rechecks its form at each step.
 */
class BiometricState {

    enum class Step { IDLE, ENROLLING, SIGNING_IN, FAILED }

    private val step = MutableStateFlow(Step.IDLE)

    val events: StateFlow<Step> = step

    /** The typed password is being stored for biometric sign-in. */
    fun startEnrollment() {
        step.value = Step.ENROLLING
    }

    /** The stored password was decrypted and sign-in with it has started. */
    fun startSignIn() {
        step.value = Step.SIGNING_IN
    }

    /** The user turned the prompt down; sign-in goes on with the form. */
    fun failAuthentication() {
        step.value = Step.FAILED
    }
}
