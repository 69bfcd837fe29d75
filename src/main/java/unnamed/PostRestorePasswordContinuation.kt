package unnamed

/**
 * Exceptions from restorePassword and its failed result both come back as a failed Result.
 */
suspend fun UserRepository.postRestorePassword(email: String): kotlin.Result<Any?> =
    withIO { runCatching { restorePassword(email).getOrThrow() } }
