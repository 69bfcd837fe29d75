/*
 * Sets the login type to Google, then posts a connect URL built from the provider type.
 */
package unnamed

internal fun SignUpViewModel.signUpGoogle(
    liveData: MutableLiveData<String>,
) {
    val taskId: String = dispatcher.authProvider.type
    authRepository.run {
        loginType = AuthType.GOOGLE.type
        liveData.postValue(buildConnectUrl(taskId, loginType))
    }
}
