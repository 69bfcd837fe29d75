package unnamed

/**
 * Failure helper of the hand-written view bindings: a required view is missing, so binding
 * stops with a NullPointerException carrying [message], as generated view binding code does.
 */
object ErrorLogger {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
