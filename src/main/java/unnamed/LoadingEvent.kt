package unnamed

/** Progress of a request a screen waits for: started, finished, or failed with the server's message. */
sealed class LoadingEvent(val isError: Boolean = false) {
    object LoadingStarted : LoadingEvent()

    object LoadingFinish : LoadingEvent()

    class Error(val message: String?) : LoadingEvent(true)
}
