package unnamed

/** The outcome of saving the personal data, with the server's message. */
sealed class ErrorEvent {
    data class Success(val message: String) : ErrorEvent()
    data class Failure(val message: String) : ErrorEvent()
}
