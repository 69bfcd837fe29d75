package unnamed

/**
 * A screen's failure: its message is shown through [show]; one without a message (the request
 * never reached the server) is tried again through [retry].
 */
fun BaseFragment.handleError(message: String?, show: (String) -> Unit, retry: () -> Unit) {
    if (message.isNullOrEmpty()) retry() else show(message)
}
