/*
 * Sends edited profile and child data to the user repository, then sets the loading flag and emits
 * a success or failure event carrying the server message.
 */
package unnamed

internal suspend fun UserEditViewModel.updatePersonalData(
    updatedProfile: ProfileEntity,
    updatedChildData: List<ChildData>?
) {
    // An empty second name is sent as null, and a null one stays null.
    val cleaned = updatedProfile.copy(secondName = updatedProfile.secondName?.ifEmpty { null })
    userRepository.updateUserData(cleaned, updatedChildData)
        .onSuccess { profile ->
            loading.value = true
            errorHandler.emit(ErrorEvent.Success(profile?.result?.message.orEmpty()))
        }
        .onFailure { throwable ->
            loading.value = false
            errorHandler.emit(ErrorEvent.Failure((throwable as ErrorResponse).errorInfo?.message.orEmpty()))
        }
}
