/*
 * When invoked, builds the Apple sign-in connect URL and posts it to the given LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class SignInAppleCoroutine(private val viewModel: SignInViewModel, private val liveData: MutableLiveData<String>) {

    operator fun invoke() {
        val intentStr = viewModel.provider.session.type
        val uriStr = viewModel.signInManager
        // The login type is stored on the manager first, so the value read back and used for the
        // URL is Apple's.
        uriStr.loginType = AuthProvider.APPLE.getType()
        val loginTypeStr = uriStr.loginType
        val loginUrl = uriStr.buildConnectUrl(intentStr, loginTypeStr)
        liveData.value = loginUrl

    }
}
