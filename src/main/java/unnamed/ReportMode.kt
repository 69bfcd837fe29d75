package unnamed

/**
 * Reporting mode.
 *
 * @property description The textual description of the mode.
 */
public enum class ReportMode(
    public val description: String,
) {
    /**
     * Each description is the mode name in lower case.
     */
    IGNORE("ignore"),

    WARN("warn"),

    STRICT("strict"),
}
