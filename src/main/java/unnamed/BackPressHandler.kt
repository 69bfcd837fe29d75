package unnamed

/**
 * A screen that sees the back press before its host: [handleBack] returns true when the screen
 * has dealt with the press, and the host then acts on that answer.
 */
interface BackPressHandler {
    fun handleBack(): Boolean
}
