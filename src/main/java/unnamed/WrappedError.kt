/*
 * Carries a message and a cause as an Error, so catch blocks that catch only Exception do not
 * catch it.
 */
package unnamed

internal class WrappedError constructor(
    message: String,
    cause: Throwable,
) : Error(message, cause)
