/*
 * Sets the repository's login type to Apple and posts the connect URL, built from the provider
 * type and that login type, to liveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class SignUpAppleCoroutine(
    private val `$this`: SignUpViewModel,
    private val `$liveData`: MutableLiveData<String>
) {
    suspend fun run() {
        val provider = `$this`.dispatcher.provider.getType()
        `$this`.authRepository.loginType = AuthProvider.APPLE.getType()
        val type = `$this`.authRepository.loginType
        `$liveData`.value = `$this`.authRepository.buildConnectUrl(provider, type)
    }
}
