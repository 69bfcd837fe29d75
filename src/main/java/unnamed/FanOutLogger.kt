/*
 * Implements SearchResultsView as a fan-out that sends each analytics call on to one, two or three
 * of the injected loggers, and holds no state beyond those three references. Most calls reach
 * primaryLogger only. A smaller set also goes to secondaryLogger, and some of those to eventLogger
 * as well. Where several loggers are called, eventLogger runs first, then secondaryLogger, then
 * primaryLogger, except in referralLinkShared. Each call runs in sequence on the caller's thread
 * with nothing caught, so an exception from an earlier logger keeps the later ones from seeing
 * that event.
 */
package unnamed

import java.util.ArrayList

/**
 * Forwards analytics calls to a primary logger and, for some of them, also to the
 * AppsFlyer and Facebook trackers.
 */
internal class FanOutLogger(
    val primaryLogger: AnalyticsEventLogger,
    val secondaryLogger: AppsFlyerEventTracker,
    val eventLogger: FacebookAnalyticsListener
) : SearchResultsView {

    override fun fingerprintShowMessage() {
        // Events forwarded with a single primaryLogger call, like this one, never reach the
        // AppsFlyer or Facebook trackers; sending one there means adding a line per extra target.
        primaryLogger.fingerprintShowMessage()
    }

    override fun addToCart(product: ProductEntity) {
        // This is the three-way path: the same product object goes to all three loggers, Facebook
        // first. signUpWithService, share, viewDeals, viewItem, viewShops and onboardingLogin
        // follow the same pattern.
        eventLogger.addToCart(product)
        secondaryLogger.addToCart(product)
        primaryLogger.addToCart(product)
    }

    override fun scannerCode(enabled: Boolean?, persist: Boolean) {
        primaryLogger.scannerCode(enabled, persist)
    }

    override fun shoppingCartClear() {
        primaryLogger.shoppingCartClear()
    }

    override fun reserve(key: String, value: String) {
        primaryLogger.reserve(key, value)
    }

    override fun loginWith(message: String) {
        primaryLogger.loginWith(message)
    }

    override fun signUpWithService(screen: String) {
        eventLogger.signUpWithService(screen)
        secondaryLogger.signUpWithService(screen)
        primaryLogger.signUpWithService(screen)
    }

    override fun purchase(
        order: OrderPurchaseEntity?,
        firstItem: PreOrderEntity?,
        primary: Boolean,
        items: Int?
    ) {
        // The nullable order, firstItem and items are passed through exactly as received, so each
        // logger must cope with null itself; a purchase with a null order still reaches all three.
        eventLogger.purchase(order, firstItem, primary, items)
        secondaryLogger.purchase(order, firstItem, primary, items)
        primaryLogger.purchase(order, firstItem, primary, items)
    }

    override fun openNotification() {
        // Notification opens go to AppsFlyer and the primary logger but not to Facebook, as do
        // receivedNotification, referralInfoViewed and referralAppLaunch.
        secondaryLogger.openNotification()
        primaryLogger.openNotification()
    }

    override fun onboardingInterestsStyles(eventNames: List<String>) {
        primaryLogger.onboardingInterestsStyles(eventNames)
    }

    override fun share() {
        eventLogger.share()
        secondaryLogger.share()
        primaryLogger.share()
    }

    override fun selectItem(
        product: ProductEntity,
        priority: Int,
        metadata: ListPlaceAnalyticsData
    ) {
        // Priority and metadata are forwarded untouched; no position filtering or remapping
        // happens in this class.
        secondaryLogger.selectItem(product, priority, metadata)
        primaryLogger.selectItem(product, priority, metadata)
    }

    override fun referralInfoViewed() {
        secondaryLogger.referralInfoViewed()
        primaryLogger.referralInfoViewed()
    }

    override fun fingerprintSaveCredential() {
        primaryLogger.fingerprintSaveCredential()
    }

    override fun buycreditOrder() {
        primaryLogger.buycreditOrder()
    }

    override fun chosenCountry(search: String) {
        primaryLogger.chosenCountry(search)
    }

    override fun filtersApplied() {
        primaryLogger.filtersApplied()
    }

    override fun screenView(name: String) {
        primaryLogger.screenView(name)
    }

    override fun checkoutCreateRecipient(enabled: Boolean, minutes: Int?) {
        primaryLogger.checkoutCreateRecipient(enabled, minutes)
    }

    override fun addPaymentInfo(orders: List<RecipientGroup>) {
        return
    }

    override fun beginCheckout(orders: List<RecipientGroup>) {
        // Facebook gets no typed beginCheckout call here, only a fixed event name, so the
        // recipient groups themselves reach just AppsFlyer and the primary logger.
        eventLogger.logEvent("fb_mobile_initiated_checkout")
        secondaryLogger.beginCheckout(orders)
        primaryLogger.beginCheckout(orders)
    }

    override fun checkoutDeliveryChosen(partnerId: String?, campaign: String?, referral: Boolean) {
        primaryLogger.checkoutDeliveryChosen(partnerId, campaign, referral)
    }

    override fun viewDeals() {
        eventLogger.viewDeals()
        secondaryLogger.viewDeals()
        primaryLogger.viewDeals()
    }

    override fun referralAppLaunch() {
        secondaryLogger.referralAppLaunch()
        primaryLogger.referralAppLaunch()
    }

    override fun viewItem(product: ProductEntity) {
        eventLogger.viewItem(product)
        secondaryLogger.viewItem(product)
        primaryLogger.viewItem(product)
    }

    override fun fingerprintCancel() {
        primaryLogger.fingerprintCancel()
    }

    override fun viewCatalog(catalogId: String) {
        // The catalog id is embedded in the Facebook event name, so catalogId "42" is logged as
        // "view_catalog_42" and each catalog yields its own event name, while the other two
        // loggers receive the id as a separate argument.
        eventLogger.logEvent("view_catalog_$catalogId")
        secondaryLogger.viewCatalog(catalogId)
        primaryLogger.viewCatalog(catalogId)
    }

    override fun checkoutPaymentChosen(id: String?) {
        primaryLogger.checkoutPaymentChosen(id)
    }

    override fun forcedLogout(priority: Int, message: String) {
        primaryLogger.forcedLogout(priority, message)
    }

    override fun openWithDeepLink(eventName: String, payload: SerializedMarker?) {
        // The payload may be null and is handed unchanged to every logger.
        eventLogger.openWithDeepLink(eventName, payload)
        secondaryLogger.openWithDeepLink(eventName, payload)
        primaryLogger.openWithDeepLink(eventName, payload)
    }

    override fun addToWishlist(product: ProductEntity, referrer: ProductPosition?) {
        // This overload also carries the referrer position. The one-argument addToWishlist further
        // down repeats the same three-way fan-out without it, so a change to wishlist tracking has
        // to be made in both.
        eventLogger.addToWishlist(product, referrer)
        secondaryLogger.addToWishlist(product, referrer)
        primaryLogger.addToWishlist(product, referrer)
    }

    override fun fingerprintAccept() {
        primaryLogger.fingerprintAccept()
    }

    override fun fingerprintDisable() {
        primaryLogger.fingerprintDisable()
    }

    override fun viewItemList(batch: ArrayList<Pair<ProductEntity, Int>>, metadata: ListPlaceAnalyticsData) {
        // The batch pairs each product with an Int and is passed as the same list object to both
        // loggers, AppsFlyer first.
        secondaryLogger.viewItemList(batch, metadata)
        primaryLogger.viewItemList(batch, metadata)
    }

    override fun orderDeferredPay(token: String) {
        primaryLogger.orderDeferredPay(token)
    }

    override fun interestsStyles(eventNames: List<String>) {
        primaryLogger.interestsStyles(eventNames)
    }

    override fun scannerArticle(message: String?, automatic: Boolean) {
        primaryLogger.scannerArticle(message, automatic)
    }

    override fun buycreditButton() {
        primaryLogger.buycreditButton()
    }

    override fun viewShops() {
        eventLogger.viewShops()
        secondaryLogger.viewShops()
        primaryLogger.viewShops()
    }

    override fun bonuscardShowed() {
        primaryLogger.bonuscardShowed()
    }

    override fun chosenGender(tag: String) {
        primaryLogger.chosenGender(tag)
    }

    override fun bonusesCardCreate(enabled: Boolean, persist: Boolean) {
        primaryLogger.bonusesCardCreate(enabled, persist)
    }

    override fun removeFromCart(product: ProductEntity) {
        secondaryLogger.removeFromCart(product)
        primaryLogger.removeFromCart(product)
    }

    override fun viewCatalogBrandsObservable() {
        primaryLogger.viewCatalogBrandsObservable()
    }

    /**
     * The key and value may be null and go only to the primary logger, which must accept nulls.
     */
    override fun appLaunch(key: String?, value: String?) {
        primaryLogger.appLaunch(key, value)
    }

    override fun checkoutPaymentComplete(key: String, value: String) {
        primaryLogger.checkoutPaymentComplete(key, value)
    }

    override fun addToWishlist(product: ProductEntity) {
        eventLogger.addToWishlist(product)
        secondaryLogger.addToWishlist(product)
        primaryLogger.addToWishlist(product)
    }

    override fun pushNotificationResult(enabled: Boolean) {
        // The flag is forwarded as is, so both true and false results are recorded by all three
        // loggers.
        eventLogger.pushNotificationResult(enabled)
        secondaryLogger.pushNotificationResult(enabled)
        primaryLogger.pushNotificationResult(enabled)
    }

    override fun referralLinkShared() {
        // Unlike every other multi-target method here, the primary logger runs before AppsFlyer,
        // so an exception from primaryLogger means AppsFlyer never records the share.
        primaryLogger.referralLinkShared()
        secondaryLogger.referralLinkShared()
    }

    override fun orderRestore(version: String) {
        primaryLogger.orderRestore(version)
    }

    override fun onboardingInterestsGenders(eventNames: List<String>) {
        primaryLogger.onboardingInterestsGenders(eventNames)
    }

    override fun openShortcut(region: String) {
        primaryLogger.openShortcut(region)
    }

    override fun chosenBrands(name: String, value: Boolean) {
        primaryLogger.chosenBrands(name, value)
    }

    override fun availableInStores() {
        primaryLogger.availableInStores()
    }

    override fun viewDeal(key: String, value: String) {
        primaryLogger.viewDeal(key, value)
    }

    override fun customChromeTabEnable(enabled: Boolean) {
        primaryLogger.customChromeTabEnable(enabled)
    }

    override fun interestsGenders(paramNames: List<String>) {
        primaryLogger.interestsGenders(paramNames)
    }

    override fun onboardingLogin() {
        eventLogger.onboardingLogin()
        secondaryLogger.onboardingLogin()
        primaryLogger.onboardingLogin()
    }

    override fun orderCancel(group: String) {
        primaryLogger.orderCancel(group)
    }

    override fun receivedNotification() {
        secondaryLogger.receivedNotification()
        // Call order is the only thing the fan-out decides for this event; swapping these lines
        // changes which logger records it first and which one is skipped if the first throws.
        primaryLogger.receivedNotification()
    }
}
