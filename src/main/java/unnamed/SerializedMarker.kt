package unnamed

/**
 * The attribution of an AppsFlyer deep link the app was opened with, kept under "attribution"
 * for seven days (attributionExpiresAt) and sent with the deep-link events.
 */
data class SerializedMarker(
    val mediaSource: String? = null,
    val campaign: String? = null,
    val adSet: String? = null,
    val ad: String? = null,
    val channel: String? = null,
    val deepLinkValue: String? = null,
    val afSub1: String? = null,
    val afSub2: String? = null,
    val afSub3: String? = null,
    val afSub4: String? = null,
    val afSub5: String? = null,
    val attributionUpdatedAt: Long? = null,
    val attributionExpiresAt: Long? = null
)

typealias AttributionData = SerializedMarker
