package unnamed

import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

/**
 * Sends Facebook app events for some callbacks. Callbacks with empty bodies send nothing.
 */
class FacebookAnalyticsListener(private val holder: LoggerHolder) : SearchResultsView {

    override fun onStart2() {
    }

    override fun addToCart(product: ProductEntity) {
        val params = Bundle()
        // A missing label or id becomes an empty string. The label is sent as both content and
        // content type.
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        // The currency is always UAH, whatever the product price says.
        params.putString("fb_currency", "UAH")

        // Only the first position's price is used. A missing price logs 0.0.
        val price = product.positions?.get(0)?.price?.value ?: 0.0
        // Unlike logEvent, this call has no guard, so exceptions from the logger reach the caller.
        holder.logger.logEventWithValue("fb_mobile_add_to_cart", price, params)
    }

    override fun onConsentChanged(currentUser: Boolean?, consentVersionChanged: Boolean) {
    }

    override fun onSessionStart() {
    }

    override fun onUserProperty(key: String, value: String) {
    }

    override fun onLanguage(language: String) {
    }

    override fun completeRegistration(method: String) {
        val parameters = Bundle()
        parameters.putString("fb_registration_method", method)
        holder.logger.logEvent(parameters, "fb_mobile_complete_registration")
    }

    override fun logPurchase(order: OrderPurchaseEntity?, preOrder: PreOrderEntity?, isDeliveryCompleted: Boolean, typeOfDelivery: Int?) {
        // Only items of type "mti" are logged, with one purchase event per item. The order,
        // delivery flag and delivery type are not used.
        preOrder?.groups?.forEach { group ->
            group.items?.forEach out@{ item ->
                if (item.type != "mti") {
                    // This skips only the current item, not the rest of the group.
                    return@out
                }
                // A missing price becomes zero. Otherwise the Double goes through its string form,
                // so 19.99 stays 19.99 instead of its binary expansion.
                val digitValue: BigDecimal? = if (item.totals?.price?.value == null) {
                    0.toBigDecimal()
                } else {
                    item.totals?.price?.value?.let { BigDecimal(it.toString()) }
                }
                val currency = Currency.getInstance(item.totals?.price?.currency?.code ?: "")
                val logger = holder.logger
                // Loggers and logger classes marked as failing are skipped; errors are reported, not thrown
                if (SpecializedAnalytics.crashingObjects.contains(logger)) {
                    return@out
                }
                // A failure in the innermost call is reported against the EventsFacade class.
                // Failures in the outer blocks are reported against the logger instance.
                try {
                    if (SpecializedAnalytics.crashingObjects.contains(logger)) {
                        return@out
                    }
                    try {
                        if (SpecializedAnalytics.crashingObjects.contains(EventsFacade::class.java)) {
                            return@out
                        }
                        try {
                            logger.logPurchase(
                                digitValue,
                                currency,
                                null,
                                false,
                                null
                            )
                        } catch (e: Throwable) {
                            SpecializedAnalytics.handleThrowable(EventsFacade::class.java, e)
                        }
                    } catch (e: Throwable) {
                        SpecializedAnalytics.handleThrowable(logger, e)
                    }
                } catch (e: Throwable) {
                    SpecializedAnalytics.handleThrowable(logger, e)
                }
            }
        }
    }

    override fun onDealsLoaded() {
    }

    override fun onTags(tags: List<String>) {
    }

    override fun logShare() {
        logEvent("share")
    }

    override fun onProductAction(product: ProductEntity, position: Int, analyticsData: ListPlaceAnalyticsData) {
    }

    override fun onCheckout() {
    }

    override fun onSearch() {
    }

    override fun onLoginScreen() {
    }

    override fun onPageOpened(source: String) {
    }

    override fun onCartOpen() {
    }

    override fun onClick(type: String) {
    }

    override fun onOrder(isMainPayment: Boolean, paymentSystem: Int?) {
    }

    override fun logInitiatedCheckout(recipientGroupList: List<RecipientGroup>) {
        logEvent("fb_mobile_initiated_checkout")
    }

    override fun onLocation(locationLabel: String?, locationId: String?, clear: Boolean) {
    }

    override fun logViewDeals() {
        logEvent("view_deals")
    }

    override fun onStorePage() {
    }

    override fun logViewContent(product: ProductEntity) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        val price = product.positions?.get(0)?.price?.value ?: 0.0
        holder.logger.logEventWithValue("fb_mobile_content_view", price, params)
    }

    override fun onPush() {
    }

    override fun logViewCatalog(id: String) {
        // The catalog id becomes part of the event name, for example view_catalog_42.
        logEvent("view_catalog_$id")
    }

    override fun onDeepLink(url: String?) {
    }

    override fun onError(code: Int, message: String) {
    }

    override fun logLaunchWithPush(appStateInfo: String, stateMarker: SerializedMarker?) {
        logEvent("launch_with_push")
    }

    override fun logAddToWishlistWithCategory(product: ProductEntity, category: ProductPosition?) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        // The price comes from the given category position, not from the product's first position.
        holder.logger.logEventWithValue("fb_mobile_add_to_wishlist", category?.price?.value ?: 0.0, params)
    }

    override fun onReset() {
    }

    override fun onRefresh() {
    }

    override fun onCart(items: ArrayList<*>, analyticsData: ListPlaceAnalyticsData) {
    }

    override fun onScreen(screenName: String) {
    }

    override fun onFilter(products: List<String>) {
    }

    override fun onSubscribe(updateOrders: String?, enabled: Boolean) {
    }

    override fun onPause() {
    }

    override fun logViewShops() {
        logEvent("view_shops")
    }

    override fun onResume() {
    }

    override fun onShare(productId: String) {
    }

    override fun onSettings(isChecked: Boolean, performerChanged: Boolean) {
    }

    override fun onProductView(product: ProductEntity) {
    }

    override fun onAppStart() {
    }

    override fun onAttribute(key: String?, value: String?) {
    }

    override fun onEvent(category: String, action: String) {
    }

    /**
     * Sends an event without parameters. It is skipped when the logger is marked as failing, and
     * any Throwable is reported instead of thrown.
     */
    fun logEvent(eventName: String) {
        val logger = holder.logger
        if (SpecializedAnalytics.crashingObjects.contains(logger)) {
            return
        }
        try {
            logger.logEvent(null, eventName)
        } catch (e: Throwable) {
            SpecializedAnalytics.handleThrowable(logger, e)
        }
    }

    override fun addToWishlist(product: ProductEntity) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        val price = product.positions?.get(0)?.price?.value ?: 0.0
        holder.logger.logEventWithValue("fb_mobile_add_to_wishlist", price, params)
    }

    override fun logPushPermission(enabled: Boolean) {
        if (enabled) {
            logEvent("push_notification_granted")
        } else {
            logEvent("push_notification_declined")
        }
    }

    override fun onLogout() {
    }

    override fun onPromo(promotionId: String) {
    }

    override fun onSelect(promotions: List<String>) {
    }

    override fun onOpenScreen(screenName: String) {
    }

    override fun onFlag(type: String, enabled: Boolean) {
    }

    override fun onBack() {
    }

    override fun onTrack(orderId: String, type: String) {
    }

    override fun logAddPaymentInfo(recipientGroupList: List<RecipientGroup>) {
        logEvent("fb_mobile_add_payment_info")
    }

    override fun onNotification(enabled: Boolean) {
    }

    override fun onDismiss(products: List<String>) {
    }

    override fun logOnboardingLogin() {
        logEvent("onboarding_login")
    }

    override fun onAlert(type: String) {
    }

    override fun onRestore() {
    }
}
