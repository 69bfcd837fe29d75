/*
 * Decides whether Facebook SDK event reporting may run. It reports false once ErrorTracker has
 * disabled this object; otherwise, it requires that the SDK not limit event and data usage, that
 * ReportGate not be restricted, and that ServiceChecker report the service available.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants

object FacebookSdkGuard {
    val standardEvents = setOf(
            AppEventsConstants.EVENT_NAME_PURCHASED,
            AppEventsConstants.EVENT_NAME_START_TRIAL,
            AppEventsConstants.EVENT_NAME_SUBSCRIBE
    )

    @JvmStatic
    val isAvailable: Boolean
        get() {
            if (ErrorTracker.disabledObjects.contains(FacebookSdkGuard::class.java)) {
                return false
            }
            try {
                return !FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) &&
                        !ReportGate.isRestricted() && ServiceChecker.isServiceAvailable()
            } catch (el: Throwable) {
                ErrorTracker.handle(FacebookSdkGuard::class.java, el)
                return false
            }
        }
}
