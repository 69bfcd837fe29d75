/*
 * Forwards a subset of app analytics callbacks to the Facebook App Events logger held in holder,
 * and leaves the other callbacks of the interface with empty bodies. Product events build a Bundle
 * of content, id, type and a fixed UAH currency, then log it with a price as the event value.
 * Simple events go through logEvent and purchases go through logPurchase. Both of these paths
 * check CrashShieldHandler before calling the logger and report any Throwable to it instead of
 * letting it escape. The caller supplies the logger, and this class keeps no other state.
 */
package unnamed

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.math.BigDecimal
import java.util.Currency

class FacebookAnalyticsListener(private val holder: AppEventsLogger) : SearchResultsView {

    override fun fingerprintShowMessage() {
    }

    /**
     * The product label fills both fb_content and fb_content_type. A null label or id is written
     * as an empty string.
     */
    override fun addToCart(product: ProductEntity) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        // The event value is the price of the first position only. With no positions, no price or
        // a null value, it is 0.0. This call does not pass through CrashShieldHandler.
        val price = product.positions?.firstOrNull()?.price?.value ?: 0.0
        holder.logEvent("fb_mobile_add_to_cart", price, params)
    }

    override fun scannerCode(currentUser: Boolean?, consentVersionChanged: Boolean) {
    }

    override fun referralAppLaunch() {
    }

    override fun reserve(key: String, value: String) {
    }

    override fun chosenCountry(language: String) {
    }

    /**
     * The sign-up method string is passed unchanged as the registration method parameter.
     */
    override fun signUpWithService(method: String) {
        val parameters = Bundle()
        parameters.putString("fb_registration_method", method)
        holder.logEvent("fb_mobile_complete_registration", parameters)
    }

    /**
     * Only preOrder is read. The order, isDeliveryCompleted and typeOfDelivery arguments do not
     * affect what is logged. Each qualifying item is logged as its own purchase, so a pre-order
     * with three mti items makes three logPurchase calls.
     */
    override fun purchase(order: OrderPurchaseEntity?, preOrder: PreOrderEntity?, isDeliveryCompleted: Boolean, typeOfDelivery: Int?) {
        preOrder?.groups?.forEach { group ->
            group.items?.forEach out@{ item ->
                if (item.type != "mti") {
                    return@out
                }
                // A missing price counts as zero. Otherwise the value is converted through its
                // string form, so the double 12.5 becomes exactly 12.5 rather than the binary
                // expansion that BigDecimal(double) would produce.
                val digitValue: BigDecimal? = if (item.totals?.price?.value == null) {
                    0.toBigDecimal()
                } else {
                    item.totals?.price?.value?.let { BigDecimal(it.toString()) }
                }
                // Any exception from Currency.getInstance, such as an unknown or missing ISO code,
                // yields null, and the item is then skipped without logging.
                val currency = runCatching { Currency.getInstance(item.totals?.price?.currency?.code ?: "") }.getOrNull() ?: return@out
                val logger = holder
                // Loggers and logger classes marked as failing are skipped; errors are reported, not thrown
                if (CrashShieldHandler.isObjectCrashing(logger)) {
                    return@out
                }
                // A failure in the innermost call is reported against the AppEventsLogger class.
                // Failures in the outer blocks are reported against the logger instance.
                try {
                    if (CrashShieldHandler.isObjectCrashing(logger)) {
                        return@out
                    }
                    try {
                        if (CrashShieldHandler.isObjectCrashing(AppEventsLogger::class.java)) {
                            return@out
                        }
                        try {
                            // The amount is logged in the currency read from the item's own price,
                            // not in the fixed UAH used by the product events.
                            logger.logPurchase(
                                digitValue ?: BigDecimal.ZERO,
                                currency
                            )
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, AppEventsLogger::class.java)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, logger)
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, logger)
                }
            }
        }
    }

    override fun shoppingCartClear() {
    }

    override fun onboardingInterestsStyles(tags: List<String>) {
    }

    /**
     * Logs only an event name, with no value and no parameters.
     */
    override fun share() {
        logEvent("share")
    }

    override fun selectItem(product: ProductEntity, position: Int, analyticsData: ListPlaceAnalyticsData) {
    }

    override fun fingerprintSaveCredential() {
    }

    override fun referralLinkShared() {
    }

    override fun buycreditOrder() {
    }

    override fun loginWith(source: String) {
    }

    override fun receivedNotification() {
    }

    override fun orderDeferredPay(type: String) {
    }

    override fun checkoutCreateRecipient(isMainPayment: Boolean, paymentSystem: Int?) {
    }

    /**
     * The recipient groups are not read; only the checkout event name is logged.
     */
    override fun beginCheckout(recipientGroupList: List<RecipientGroup>) {
        logEvent("fb_mobile_initiated_checkout")
    }

    override fun checkoutDeliveryChosen(locationLabel: String?, locationId: String?, clear: Boolean) {
    }

    override fun viewDeals() {
        logEvent("view_deals")
    }

    override fun filtersApplied() {
    }

    override fun viewItem(product: ProductEntity) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        val price = product.positions?.firstOrNull()?.price?.value ?: 0.0
        holder.logEvent("fb_mobile_content_view", price, params)
    }

    override fun openNotification() {
    }

    /**
     * The catalog id is appended to the event name, so each catalog produces a separate event. For
     * example, id 42 gives view_catalog_42.
     */
    override fun viewCatalog(id: String) {
        logEvent("view_catalog_$id")
    }

    override fun checkoutPaymentChosen(url: String?) {
    }

    override fun forcedLogout(code: Int, message: String) {
    }

    /**
     * Neither argument is used, so every deep-link launch is logged under the same
     * launch_with_push name.
     */
    override fun openWithDeepLink(appStateInfo: String, stateMarker: SerializedMarker?) {
        logEvent("launch_with_push")
    }

    override fun addToWishlist(product: ProductEntity, category: ProductPosition?) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        // This overload takes the value from the given position's price, not from the product's
        // first position. A null position or a null price gives 0.0.
        holder.logEvent("fb_mobile_add_to_wishlist", category?.price?.value ?: 0.0, params)
    }

    override fun fingerprintCancel() {
    }

    override fun fingerprintAccept() {
    }

    override fun viewItemList(items: ArrayList<Pair<ProductEntity, Int>>, analyticsData: ListPlaceAnalyticsData) {
    }

    override fun screenView(screenName: String) {
    }

    override fun interestsStyles(products: List<String>) {
    }

    override fun scannerArticle(updateOrders: String?, enabled: Boolean) {
    }

    override fun fingerprintDisable() {
    }

    override fun viewShops() {
        logEvent("view_shops")
    }

    override fun buycreditButton() {
    }

    override fun chosenGender(productId: String) {
    }

    override fun bonusesCardCreate(isChecked: Boolean, performerChanged: Boolean) {
    }

    override fun removeFromCart(product: ProductEntity) {
    }

    override fun bonuscardShowed() {
    }

    override fun appLaunch(key: String?, value: String?) {
    }

    override fun checkoutPaymentComplete(category: String, action: String) {
    }

    /**
     * The crash check runs before the call, so a logger already flagged as failing is not called
     * again. Any Throwable from logEvent is reported to CrashShieldHandler and is not rethrown.
     */
    fun logEvent(eventName: String) {
        val logger = holder
        if (CrashShieldHandler.isObjectCrashing(logger)) {
            return
        }
        try {
            logger.logEvent(eventName)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, logger)
        }
    }

    override fun addToWishlist(product: ProductEntity) {
        val params = Bundle()
        params.putString("fb_content", product.label ?: "")
        params.putString("fb_content_id", product.id ?: "")
        params.putString("fb_content_type", product.label ?: "")
        params.putString("fb_currency", "UAH")

        val price = product.positions?.firstOrNull()?.price?.value ?: 0.0
        holder.logEvent("fb_mobile_add_to_wishlist", price, params)
    }

    override fun pushNotificationResult(enabled: Boolean) {
        // The permission result selects one of two event names rather than being sent as a
        // parameter.
        if (enabled) {
            logEvent("push_notification_granted")
        } else {
            logEvent("push_notification_declined")
        }
    }

    override fun referralInfoViewed() {
    }

    override fun openShortcut(promotionId: String) {
    }

    override fun onboardingInterestsGenders(promotions: List<String>) {
    }

    override fun orderCancel(screenName: String) {
    }

    override fun chosenBrands(type: String, enabled: Boolean) {
    }

    override fun viewCatalogBrandsObservable() {
    }

    override fun viewDeal(orderId: String, type: String) {
    }

    /**
     * As in beginCheckout, the recipient groups are ignored and only the event name is logged.
     */
    override fun addPaymentInfo(recipientGroupList: List<RecipientGroup>) {
        logEvent("fb_mobile_add_payment_info")
    }

    override fun customChromeTabEnable(enabled: Boolean) {
    }

    override fun interestsGenders(products: List<String>) {
    }

    override fun onboardingLogin() {
        logEvent("onboarding_login")
    }

    override fun orderRestore(type: String) {
    }

    override fun availableInStores() {
    }
}
