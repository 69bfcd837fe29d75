package unnamed

/** The phone check MyIntertopFragment's action button asks its view model to open. */
object IntertopVerificationScreen

/** The category search the home screen's search button asks for. */
object CategorySearchScreen

/** A feature switch: [isEnabled] tells whether its feature is on. */
class FeatureFlag(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
