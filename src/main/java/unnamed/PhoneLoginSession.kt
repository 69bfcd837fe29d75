package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Phone sign-in under way on the sign-in screen: [state] is true while a code sent to the phone
 * waits to be confirmed, false after a failed request or a reset, unset before the first request.
 */
class PhoneLoginSession {
    val state = MutableLiveData<Boolean>()
}
