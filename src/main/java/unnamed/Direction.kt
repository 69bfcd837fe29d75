package unnamed

enum class Direction(private val presentation: String) {
    IN("in"),
    OUT("out"),
    /**
     * INV prints as an empty string.
     */
    INV("");

    /** @return String like [presentation] */
    override fun toString() = presentation
}
