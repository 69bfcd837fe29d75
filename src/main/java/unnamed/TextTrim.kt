package unnamed

/**
 * String helpers of the text fields.
 */
object TextTrim {
    /**
     * The first n characters of text (all of it when shorter).
     */
    @JvmStatic
    fun trimTo(n: Int, text: String): String = text.take(n)
}
