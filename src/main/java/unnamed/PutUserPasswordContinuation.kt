/*
 * Calls the repository's password update with all three arguments null.
 */
package unnamed

class PutUserPasswordContinuation(private val repository: UserRepository) {
	suspend fun putUserPassword() = repository.updatePassword(null, null, null)
}
