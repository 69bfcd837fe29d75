package unnamed

/**
 * Exceptions from restorePassword are caught and returned as a failed Result.
 */
suspend fun AccountRepository.postRestorePassword(request: Any?): kotlin.Result<Any?> =
    withIO { runCatching { restorePassword(request) } }
