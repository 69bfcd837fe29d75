/*
 * Holds report levels before and after a version; the after level defaults to the before level.
 */
package unnamed

data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: ReportMode,
    val sinceVersion: Version2? = Version2(1, 0, 0),
    val reportLevelAfter: ReportMode = reportLevelBefore,
) {
    companion object {
        val DEFAULT = JavaNullabilityAnnotationsStatus(
            ReportMode.STRICT
        )
    }
}
