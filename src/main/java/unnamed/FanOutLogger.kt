package unnamed

import java.util.ArrayList

/**
 * Forwards analytics calls to a primary logger and, for some of them, also to the
 * AppsFlyer and Facebook trackers.
 */
class FanOutLogger(
    val primaryLogger: AnalyticsEventLogger,
    val secondaryLogger: AppsFlyerEventTracker,
    val eventLogger: FacebookAnalyticsListener
) : SearchResultsView {

    /**
     * Calls that fan out always go to eventLogger first, then secondaryLogger, then primaryLogger,
     * so an exception thrown by an earlier tracker stops the later ones. Single-call methods like
     * this one reach primaryLogger only.
     */
    override fun flush() {
        primaryLogger.flush()
    }

    /**
     * eventLogger records this product as an add-to-cart, while the other two trackers get the
     * generic logEvent.
     */
    override fun logEvent(product: ProductEntity) {
        eventLogger.addToCart(product)
        secondaryLogger.logEvent(product)
        primaryLogger.logEvent(product)
    }

    override fun setTrackingEnabled(enabled: Boolean?, persist: Boolean) {
        primaryLogger.setTrackingEnabled(enabled, persist)
    }

    override fun shutdown() {
        primaryLogger.shutdown()
    }

    override fun setUserProperty(key: String, value: String) {
        primaryLogger.setUserProperty(key, value)
    }

    override fun logDebugMessage(message: String) {
        primaryLogger.logDebugMessage(message)
    }

    override fun logScreen(screen: String) {
        // Every screen name is reported to eventLogger as a completed registration, not only
        // registration screens.
        eventLogger.completeRegistration(screen)
        secondaryLogger.logScreen(screen)
        primaryLogger.logScreen(screen)
    }

    override fun logCustomEvent(
        order: OrderPurchaseEntity?,
        firstItem: PreOrderEntity?,
        primary: Boolean,
        items: Int?
    ) {
        // Nullable order and firstItem are passed through unchanged, so each tracker must handle
        // null itself.
        eventLogger.logPurchase(order, firstItem, primary, items)
        secondaryLogger.logCustomEvent(order, firstItem, primary, items)
        primaryLogger.logCustomEvent(order, firstItem, primary, items)
    }

    override fun onResume() {
        secondaryLogger.onResume()
        primaryLogger.onResume()
    }

    override fun updateAllowedEvents(eventNames: List<String>) {
        primaryLogger.updateAllowedEvents(eventNames)
    }

    override fun reset() {
        // eventLogger records a share rather than a reset. It keeps no state that is cleared here.
        eventLogger.logShare()
        secondaryLogger.reset()
        primaryLogger.reset()
    }

    override fun logEventWithPriority(
        product: ProductEntity,
        priority: Int,
        metadata: ListPlaceAnalyticsData
    ) {
        // eventLogger gets nothing for prioritized events, so only the other two trackers see
        // priority and metadata.
        secondaryLogger.logEventWithPriority(product, priority, metadata)
        primaryLogger.logEventWithPriority(product, priority, metadata)
    }

    override fun onStop() {
        secondaryLogger.onStop()
        primaryLogger.onStop()
    }

    override fun clearUserData() {
        primaryLogger.clearUserData()
    }

    override fun enableDebug() {
        primaryLogger.enableDebug()
    }

    override fun setQuery(search: String) {
        primaryLogger.setQuery(search)
    }

    override fun requestSync() {
        primaryLogger.requestSync()
    }

    override fun setScreenName(name: String) {
        primaryLogger.setScreenName(name)
    }

    override fun setSessionTimeout(enabled: Boolean, minutes: Int?) {
        primaryLogger.setSessionTimeout(enabled, minutes)
    }

    override fun ignorePurchases(orders: List<RecipientGroup>) {
        return
    }

    override fun logPurchaseItems(orders: List<RecipientGroup>) {
        // The checkout event name is fixed and ignores orders, so an empty list still reports one
        // checkout to eventLogger.
        eventLogger.logEvent("fb_mobile_initiated_checkout")
        secondaryLogger.logPurchaseItems(orders)
        primaryLogger.logPurchaseItems(orders)
    }

    override fun logLink(partnerId: String?, campaign: String?, referral: Boolean) {
        primaryLogger.logLink(partnerId, campaign, referral)
    }

    override fun onStart() {
        eventLogger.logViewDeals()
        secondaryLogger.onStart()
    }

    override fun onBackground() {
        secondaryLogger.onBackground()
        primaryLogger.onBackground()
    }

    override fun logEventImmediately(product: ProductEntity) {
        eventLogger.logViewContent(product)
        secondaryLogger.logEventImmediately(product)
        primaryLogger.logEventImmediately(product)
    }

    override fun init() {
        primaryLogger.init()
    }

    override fun logViewCatalog(catalogId: String) {
        // The catalog id becomes part of the event name, so "42" gives "view_catalog_42". Each
        // catalog shows up as a separate event name, and an empty id gives "view_catalog_".
        eventLogger.logEvent("view_catalog_$catalogId")
        secondaryLogger.logViewCatalog(catalogId)
        primaryLogger.logViewCatalog(catalogId)
    }

    override fun setCampaign(id: String?) {
        primaryLogger.setCampaign(id)
    }

    override fun logMessage(priority: Int, message: String) {
        primaryLogger.logMessage(priority, message)
    }

    override fun logEventWithParams(eventName: String, payload: SerializedMarker?) {
        // payload may be null and is forwarded as is to all three trackers.
        eventLogger.logLaunchWithPush(eventName, payload)
        secondaryLogger.logEventWithParams(eventName, payload)
        primaryLogger.logEventWithParams(eventName, payload)
    }

    override fun logEventWithContext(product: ProductEntity, referrer: ProductPosition?) {
        eventLogger.logAddToWishlistWithCategory(product, referrer)
        secondaryLogger.logEventWithContext(product, referrer)
        primaryLogger.logEventWithContext(product, referrer)
    }

    override fun dispatch() {
        primaryLogger.dispatch()
    }

    override fun finish() {
        primaryLogger.finish()
    }

    override fun logEvents(batch: ArrayList<Any>, metadata: ListPlaceAnalyticsData) {
        // Both trackers get the same batch list instance, and nothing is copied here. A change
        // made by secondaryLogger is visible to primaryLogger.
        secondaryLogger.logEvents(batch, metadata)
        primaryLogger.logEvents(batch, metadata)
    }

    override fun setDeviceToken(token: String) {
        primaryLogger.setDeviceToken(token)
    }

    override fun setBlockedEvents(eventNames: List<String>) {
        primaryLogger.setBlockedEvents(eventNames)
    }

    override fun logPushEvent(message: String?, automatic: Boolean) {
        primaryLogger.logPushEvent(message, automatic)
    }

    override fun close() {
        primaryLogger.close()
    }

    override fun flushQueue() {
        // eventLogger records a shops view whenever the queue is flushed.
        eventLogger.logViewShops()
        secondaryLogger.flushQueue()
        primaryLogger.flushQueue()
    }

    override fun refresh() {
        primaryLogger.refresh()
    }

    override fun setDebugTag(tag: String) {
        primaryLogger.setDebugTag(tag)
    }

    override fun setAutoLogging(enabled: Boolean, persist: Boolean) {
        primaryLogger.setAutoLogging(enabled, persist)
    }

    override fun logNow(product: ProductEntity) {
        secondaryLogger.logNow(product)
        primaryLogger.logNow(product)
    }

    override fun pause() {
        primaryLogger.pause()
    }

    override fun setReferrer(key: String?, value: String?) {
        primaryLogger.setReferrer(key, value)
    }

    override fun setDefaultParam(key: String, value: String) {
        primaryLogger.setDefaultParam(key, value)
    }

    override fun logEventSync(product: ProductEntity) {
        // eventLogger records an add-to-wishlist for the synchronous event path.
        eventLogger.addToWishlist(product)
        secondaryLogger.logEventSync(product)
        primaryLogger.logEventSync(product)
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        // The enabled flag is reported to eventLogger as a push-permission state before both
        // trackers switch logging.
        eventLogger.logPushPermission(enabled)
        secondaryLogger.setLoggingEnabled(enabled)
        primaryLogger.setLoggingEnabled(enabled)
    }

    override fun resume() {
        primaryLogger.resume()
        secondaryLogger.resume()
    }

    override fun setAppVersion(version: String?) {
        primaryLogger.setAppVersion(version)
    }

    override fun setIgnoredEvents(eventNames: List<String>) {
        primaryLogger.setIgnoredEvents(eventNames)
    }

    override fun setRegion(region: String) {
        primaryLogger.setRegion(region)
    }

    override fun setFlag(name: String, value: Boolean) {
        primaryLogger.setFlag(name, value)
    }

    override fun fetchConfig() {
        primaryLogger.fetchConfig()
    }

    override fun setInstallReferrer(key: String, value: String) {
        primaryLogger.setInstallReferrer(key, value)
    }

    override fun setLimitedDataUse(enabled: Boolean) {
        primaryLogger.setLimitedDataUse(enabled)
    }

    override fun setExcludedParams(paramNames: List<String>) {
        primaryLogger.setExcludedParams(paramNames)
    }

    override fun save() {
        // Saving is reported to eventLogger as an onboarding login.
        eventLogger.logOnboardingLogin()
        secondaryLogger.save()
        primaryLogger.save()
    }

    override fun setAppGroup(group: String) {
        primaryLogger.setAppGroup(group)
    }

    override fun sendPending() {
        secondaryLogger.onResume()
        primaryLogger.sendPending()
    }
}
