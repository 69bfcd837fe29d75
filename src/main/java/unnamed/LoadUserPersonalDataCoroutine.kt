/*
 * Loads user data and puts its items, or an empty list, into personalData.
 */
package unnamed

private suspend fun UserEditViewModel.loadUserPersonalDataCoroutine() {
    userRepository.loadUserData().onSuccess { userData ->
        personalData.setItems(userData?.items ?: emptyList())
    }
}
