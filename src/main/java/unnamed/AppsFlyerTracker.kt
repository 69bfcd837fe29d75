/*
 * Forwards app analytics callbacks to the AppsFlyer SDK. Each implemented SubscriptionManager
 * callback flattens its inputs (products, variants, recipient groups, orders or deep-link markers)
 * into a String-to-Any map and passes it, with a fixed event name, to sendEvent. sendEvent adds
 * the customer id from Preferences and logs the event through AppsFlyerLib. Most product events
 * share one key set and replace missing values with "", 0.0 or a quantity of 1. purchase leaves
 * absent keys out and sends one event per order group.
 */
package unnamed

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Holds no state of its own: context is passed to every logEvent call, appsFlyer receives both the
 * customer id and the events, and userSettings is read again on each sendEvent to find the current
 * customer id.
 */
class AppsFlyerTracker(
    val context: Context,
    val appsFlyer: AppsFlyerLib,
    val userSettings: Preferences
) : SubscriptionManager {

    /**
     * Every call in this class that passes null reaches this override, so the variant argument
     * never changes the title here; the variant form of addToWishlist calls super directly so that
     * its variant still reaches the title.
     */
    override fun buildTitle(product: ProductEntity, variant: ProductPosition?): String {
        // The selected variant is ignored; the title is always built for the product itself
        return super.buildTitle(product, null)
    }

    override fun viewCatalog(id: String) {
        // The catalog id is joined into the event name rather than sent as a parameter, so each id
        // logs under its own event name, for example id "42" logs "view_catalog_42".
        sendEvent("view_catalog_" + id, null)
    }

    override fun openWithDeepLink(path: String, markerData: SerializedMarker?) {
        // The map always carries "path"; a marker key is added only when that field is non-null,
        // so a null markerData sends just the path.
        val params = HashMap<String, Any>()
        params["path"] = path
        markerData?.let { data ->
            data.mediaSource?.let { params["media_source"] = it }
            data.campaign?.let { params["campaign"] = it }
            data.adSet?.let { params["adset"] = it }
            data.ad?.let { params["ad"] = it }
            data.channel?.let { params["af_channel"] = it }
            data.deepLinkValue?.let { params["deep_link_value"] = it }
            data.afSub1?.let { params["af_sub1"] = it }
            data.afSub2?.let { params["af_sub2"] = it }
            data.afSub3?.let { params["af_sub3"] = it }
            data.afSub4?.let { params["af_sub4"] = it }
            data.afSub5?.let { params["af_sub5"] = it }
            // Both attribution timestamps are converted with toLong() before they are stored, so
            // the SDK receives them as Long values.
            data.attributionUpdatedAt?.let { params["attribution_updated_at"] = it.toLong() }
            data.attributionExpiresAt?.let { params["attribution_expires_at"] = it.toLong() }
        }
        sendEvent("af_deep_link", params)
    }

    override fun viewDeals() {
        sendEvent("view_deals", null)
    }

    override fun viewShops() {
        sendEvent("view_shops", null)
    }

    override fun viewItem(product: ProductEntity) {
        val params = HashMap<String, Any>()
        // Missing product fields are replaced with "", 0.0 or, for quantity, 1, so every key is
        // always present.
        params["af_content_id"] = product.id ?: ""
        params["item_name"] = product.label ?: ""
        params["item_variant"] = buildTitle(product, null)
        params["item_brand"] = product.brand?.label ?: ""
        params["af_price"] = product.position?.price?.value ?: 0.0
        params["discount"] = product.position?.price?.discount?.value ?: 0.0
        params["af_currency"] = product.position?.price?.currency?.code ?: ""
        // The affiliation value comes from resolveSource inherited from SubscriptionManager, while
        // affiliation_id is the seller id.
        params["affiliation"] = this.resolveSource(product)
        params["affiliation_id"] = product.seller?.id ?: ""
        params["item_article"] = product.article ?: ""
        params["item_margin"] = product.marginality ?: ""
        // A null quantity is reported as 1; a non-null one is converted with toInt().
        params["af_quantity"] = product.quantity?.toInt() ?: 1
        sendEvent("af_list_view", params)
    }

    /**
     * Each pair is a product and its position in the list. All items go into one "items" list
     * inside a single event, and an empty products list still sends that event with an empty list.
     */
    override fun viewItemList(products: ArrayList<Pair<ProductEntity, Int>>, listInfo: ListPlaceAnalyticsData) {
        val items = ArrayList<Map<String, Any>>()
        for ((product, index) in products) {
            val item = HashMap<String, Any>()
            item["af_content_id"] = product.id ?: ""
            item["item_name"] = product.label ?: ""
            item["item_variant"] = buildTitle(product, null)
            item["item_brand"] = product.brand?.label ?: ""
            item["af_price"] = product.position?.price?.value ?: 0.0
            item["discount"] = product.position?.price?.discount?.value ?: 0.0
            item["af_currency"] = product.position?.price?.currency?.code ?: ""
            item["affiliation"] = this.resolveSource(product)
            item["affiliation_id"] = product.seller?.id ?: ""
            item["item_article"] = product.article ?: ""
            item["item_margin"] = product.marginality ?: ""
            item["af_quantity"] = product.quantity?.toInt() ?: 1
            // The index comes from the pair, not from the loop, so the caller decides the
            // numbering.
            item["index"] = index
            item["item_list_id"] = listInfo.id
            item["item_list_name"] = listInfo.label
            items.add(item)
        }
        val params = HashMap<String, Any>()
        params["items"] = items
        sendEvent("af_list_view", params)
    }

    override fun openNotification() {
        sendEvent("af_opened_from_push_notification", null)
    }

    override fun addToWishlist(product: ProductEntity) {
        val params = HashMap<String, Any>()
        params["af_content_id"] = product.id ?: ""
        params["item_name"] = product.label ?: ""
        params["item_variant"] = buildTitle(product, null)
        params["item_brand"] = product.brand?.label ?: ""
        params["af_price"] = product.position?.price?.value ?: 0.0
        params["discount"] = product.position?.price?.discount?.value ?: 0.0
        params["af_currency"] = product.position?.price?.currency?.code ?: ""
        params["affiliation"] = this.resolveSource(product)
        params["affiliation_id"] = product.seller?.id ?: ""
        params["item_article"] = product.article ?: ""
        params["item_margin"] = product.marginality ?: ""
        params["af_quantity"] = product.quantity?.toInt() ?: 1
        sendEvent("af_add_to_wishlist", params)
    }

    override fun addToWishlist(product: ProductEntity, variant: ProductPosition?) {
        // With a null variant the method returns before building anything, so no wishlist event is
        // sent at all.
        val v = variant ?: return
        val params = HashMap<String, Any>()
        params["af_content_id"] = product.id ?: ""
        params["item_name"] = product.label ?: ""
        // Calls super directly so the variant reaches the title, which the override above would
        // discard.
        params["item_variant"] = super.buildTitle(product, v)
        params["item_brand"] = product.brand?.label ?: ""
        // Price, discount and currency come from the passed variant, not from product.position as
        // in the single-argument overload.
        params["af_price"] = v.price?.value ?: 0.0
        params["discount"] = v.price?.discount?.value ?: 0.0
        params["af_currency"] = v.price?.currency?.code ?: ""
        // The cast targets the class's own interface, so the same resolveSource runs as in the
        // other methods.
        params["affiliation"] = (this as SubscriptionManager).resolveSource(product)
        params["affiliation_id"] = product.seller?.id ?: ""
        params["item_article"] = product.article ?: ""
        params["item_margin"] = product.marginality ?: ""
        params["af_quantity"] = product.quantity?.toInt() ?: 1
        sendEvent("af_add_to_wishlist", params)
    }

    override fun addToCart(product: ProductEntity) {
        val params = HashMap<String, Any>()
        params["af_content_id"] = product.id ?: ""
        params["item_name"] = product.label ?: ""
        params["item_variant"] = buildTitle(product, null)
        params["item_brand"] = product.brand?.label ?: ""
        params["af_price"] = product.position?.price?.value ?: 0.0
        params["discount"] = product.position?.price?.discount?.value ?: 0.0
        params["af_currency"] = product.position?.price?.currency?.code ?: ""
        params["affiliation"] = this.resolveSource(product)
        params["affiliation_id"] = product.seller?.id ?: ""
        params["item_article"] = product.article ?: ""
        params["item_margin"] = product.marginality ?: ""
        params["af_quantity"] = product.quantity?.toInt() ?: 1
        sendEvent("af_add_to_cart", params)
    }

    override fun removeFromCart(product: ProductEntity) {
        val params = HashMap<String, Any>()
        params["af_content_id"] = product.id ?: ""
        params["item_name"] = product.label ?: ""
        params["item_variant"] = buildTitle(product, null)
        params["item_brand"] = product.brand?.label ?: ""
        params["af_price"] = product.position?.price?.value ?: 0.0
        params["discount"] = product.position?.price?.discount?.value ?: 0.0
        params["af_currency"] = product.position?.price?.currency?.code ?: ""
        params["affiliation"] = this.resolveSource(product)
        params["affiliation_id"] = product.seller?.id ?: ""
        params["item_article"] = product.article ?: ""
        params["item_margin"] = product.marginality ?: ""
        params["af_quantity"] = product.quantity?.toInt() ?: 1
        sendEvent("remove_from_cart", params)
    }

    /**
     * Flattens groups, then their positions, then each position's products into one "items" list;
     * null lists at either level are skipped, and the event is sent even when nothing was
     * collected.
     */
    override fun beginCheckout(groups: List<RecipientGroup>) {
        val items = ArrayList<Map<String, Any>>()
        for (group in groups) {
            val position = group.items
            if (position != null) {
                for (pos in position) {
                    val products = pos.products
                    if (products != null) {
                        for (prod in products) {
                            val item = HashMap<String, Any>()
                            item["af_content_id"] = prod.id ?: ""
                            item["item_name"] = prod.label ?: ""
                            item["item_variant"] = buildTitle(prod, null)
                            item["item_brand"] = prod.brand?.label ?: ""
                            // The null check on price gives the same result as the plain safe call
                            // used elsewhere: a missing price or value becomes 0.0.
                            item["af_price"] = if (prod.position?.price != null) prod.position?.price?.value ?: 0.0 else 0.0
                            item["discount"] = prod.position?.price?.discount?.value ?: 0.0
                            item["af_currency"] = prod.position?.price?.currency?.code ?: ""
                            item["affiliation"] = this.resolveSource(prod)
                            item["affiliation_id"] = prod.seller?.id ?: ""
                            item["item_article"] = prod.article ?: ""
                            item["item_margin"] = prod.marginality ?: ""
                            item["af_quantity"] = prod.quantity?.toInt() ?: 1
                            items.add(item)
                        }
                    }
                }
            }
        }
        val params = HashMap<String, Any>()
        params["items"] = items
        sendEvent("af_initiated_checkout", params)
    }

    /**
     * Walks the groups the same way as beginCheckout and builds identical item maps, differing
     * only in the event name.
     */
    override fun addPaymentInfo(groups: List<RecipientGroup>) {
        val items = ArrayList<Map<String, Any>>()
        for (group in groups) {
            val position = group.items
            if (position != null) {
                for (pos in position) {
                    val products = pos.products
                    if (products != null) {
                        for (prod in products) {
                            val item = HashMap<String, Any>()
                            item["af_content_id"] = prod.id ?: ""
                            item["item_name"] = prod.label ?: ""
                            item["item_variant"] = buildTitle(prod, null)
                            item["item_brand"] = prod.brand?.label ?: ""
                            item["af_price"] = prod.position?.price?.value ?: 0.0
                            item["discount"] = prod.position?.price?.discount?.value ?: 0.0
                            item["af_currency"] = prod.position?.price?.currency?.code ?: ""
                            item["affiliation"] = this.resolveSource(prod)
                            item["affiliation_id"] = prod.seller?.id ?: ""
                            item["item_article"] = prod.article ?: ""
                            item["item_margin"] = prod.marginality ?: ""
                            item["af_quantity"] = prod.quantity?.toInt() ?: 1
                            items.add(item)
                        }
                    }
                }
            }
        }
        val params = HashMap<String, Any>()
        params["items"] = items
        sendEvent("af_add_payment_info", params)
    }

    /**
     * Overrides with empty bodies, like this one, log nothing to AppsFlyer.
     */
    override fun customChromeTabEnable(success: Boolean) {
    }

    override fun checkoutPaymentChosen(token: String?) {
    }

    /**
     * Sends one event per group in the order. A null order or a null group list returns before any
     * event, and an empty group list sends none.
     */
    override fun purchase(order: OrderPurchaseEntity?, status: PreOrderEntity?, success: Boolean, index: Int?) {
        val o = order ?: return
        val groupsList = o.getGroups() ?: return
        for (gItem in groupsList) {
            val productsList = ArrayList<Map<String, Any>>()
            val posList = gItem.details?.items
            if (posList != null) {
                for ((i, prod) in posList.withIndex()) {
                    // A LinkedHashMap keeps the keys in insertion order. Unlike the other methods,
                    // a key is omitted when its value is null instead of being filled with a
                    // default.
                    val productEntry = LinkedHashMap<String, Any>()
                    prod.id?.let { productEntry["af_content_id"] = it }
                    prod.label?.let { productEntry["item_name"] = it }
                    prod.article?.let { productEntry["item_article"] = it }
                    prod.brand?.id?.let { productEntry["item_brand_id"] = it }
                    prod.brand?.label?.let { productEntry["item_brand"] = it }
                    // Here the variant is the size value from the product's position, not the
                    // title from buildTitle.
                    prod.position?.size?.value?.let { productEntry["item_variant"] = it }
                    prod.marginality?.let { productEntry["item_margin"] = it }
                    prod.category?.let { productEntry["content_type"] = it }
                    prod.goodType?.let { productEntry["item_category2"] = it }
                    prod.subType?.let { productEntry["item_category3"] = it }
                    prod.position?.price?.value?.let { productEntry["af_price"] = it }
                    prod.quantity?.let { productEntry["af_quantity"] = it.toInt() }
                    prod.position?.price?.discount?.value?.let { productEntry["discount"] = it }
                    val affiliation = gItem.details?.affiliation
                    // The test is a case-sensitive substring check. For example, affiliation
                    // "mti_store" is sent as-is, while "seller42" becomes "marketplace" and keeps
                    // "seller42" only in affiliation_id.
                    val defaultAffiliation = if (affiliation != null && affiliation.contains("mti")) affiliation else "marketplace"
                    // When the group has no affiliation, neither affiliation nor affiliation_id is
                    // set.
                    if (affiliation != null) productEntry["affiliation"] = defaultAffiliation
                    affiliation?.let { productEntry["affiliation_id"] = it }
                    gItem.payment?.name?.let { productEntry["payment_type"] = it }
                    gItem.payment?.id?.let { productEntry["payment_type_id"] = it }
                    gItem.delivery?.name?.let { productEntry["delivery_type"] = it }
                    gItem.delivery?.id?.let { productEntry["delivery_type_id"] = it }
                    productsList.add(productEntry)
                }
            }
            val params = HashMap<String, Any>()
            // Every group's event carries the same order id, while currency, revenue, shipping and
            // discount come from that group.
            o.getOrderId()?.let { params["af_order_id"] = it }
            gItem.totals?.price?.currency?.code?.let { params["af_currency"] = it }
            gItem.totals?.price?.value?.let { params["af_revenue"] = it }
            gItem.delivery?.price?.value?.let { params["shipping"] = it }
            gItem.totals?.discount?.value?.let { params["discount"] = it }
            params["af_content_list"] = productsList

            // Uses the same substring test as the per-product affiliation, so a null affiliation
            // counts as non-mti. Combined with success, this gives four event names: af_purchase
            // or purchase_failure for mti, and purchase_mp or purchase_failure_mp otherwise.
            val isMti = gItem.details?.affiliation?.contains("mti") == true
            val eventName = if (isMti) {
                if (success) "af_purchase" else "purchase_failure"
            } else {
                if (success) "purchase_mp" else "purchase_failure_mp"
            }
            sendEvent(eventName, params)
        }
    }

    override fun onboardingLogin() {
        sendEvent("onboarding_login", null)
    }

    override fun checkoutCreateRecipient(success: Boolean, itemsCount: Int?) {
    }

    override fun availableInStores() {
    }

    override fun bonuscardShowed() {
    }

    override fun referralInfoViewed() {
        sendEvent("referral_info_viewed", null)
    }

    override fun referralAppLaunch() {
        sendEvent("referral_app_launch", null)
    }

    override fun referralLinkShared() {
        sendEvent("referral_link_shared", null)
    }

    /**
     * The flag chooses between two event names rather than being sent as a parameter.
     */
    override fun pushNotificationResult(b: Boolean) {
        if (b) {
            sendEvent("push_notification_granted", null)
        } else {
            sendEvent("push_notification_declined", null)
        }
    }

    override fun receivedNotification() {
        sendEvent("received_notification", null)
    }

    override fun interestsGenders(ids: List<String>) {
    }

    override fun bonusesCardCreate(push: Boolean, email: Boolean) {
    }

    override fun checkoutDeliveryChosen(method: String?, error: String?, success: Boolean) {
    }

    override fun chosenCountry(categoryId: String) {
    }

    override fun interestsStyles(ids: List<String>) {
    }

    override fun scannerArticle(topic: String?, enabled: Boolean) {
    }

    override fun screenView(screenName: String) {
    }

    override fun forcedLogout(rating: Int, comment: String) {
    }

    override fun buycreditButton() {
    }

    override fun chosenGender(bannerId: String) {
    }

    override fun onboardingInterestsGenders(ids: List<String>) {
    }

    override fun appLaunch(source: String?, campaign: String?) {
    }

    override fun onboardingInterestsStyles(ids: List<String>) {
    }

    override fun loginWith(code: String) {
    }

    override fun reserve(name: String, value: String) {
    }

    override fun buycreditOrder() {
    }

    override fun openShortcut(shopId: String) {
    }

    override fun orderCancel(brandId: String) {
    }

    override fun viewDeal(field: String, order: String) {
    }

    override fun chosenBrands(name: String, enabled: Boolean) {
    }

    override fun scannerCode(isAuthorized: Boolean?, isFirstLaunch: Boolean) {
    }

    override fun filtersApplied() {
    }

    override fun orderDeferredPay(storyId: String) {
    }

    override fun orderRestore(query: String) {
    }

    override fun checkoutPaymentComplete(code: String, message: String) {
    }

    override fun signUpWithService(method: String) {
        val params = HashMap<String, Any>()
        // The method string is sent unchanged as the registration method.
        params["af_registration_method"] = method
        sendEvent("af_complete_registration", params)
    }

    /**
     * Builds the same product keys as viewItem, plus the list position and list identifiers from
     * listInfo, so a single click is tied to the list it came from.
     */
    override fun selectItem(product: ProductEntity, position: Int, listInfo: ListPlaceAnalyticsData) {
        val params = HashMap<String, Any>()
        params["af_content_id"] = product.id ?: ""
        params["item_name"] = product.label ?: ""
        params["item_variant"] = buildTitle(product, null)
        params["item_brand"] = product.brand?.label ?: ""
        params["af_price"] = product.position?.price?.value ?: 0.0
        params["discount"] = product.position?.price?.discount?.value ?: 0.0
        params["af_currency"] = product.position?.price?.currency?.code ?: ""
        params["affiliation"] = this.resolveSource(product)
        params["affiliation_id"] = product.seller?.id ?: ""
        params["item_article"] = product.article ?: ""
        params["item_margin"] = product.marginality ?: ""
        params["af_quantity"] = product.quantity?.toInt() ?: 1
        params["index"] = position
        params["item_list_id"] = listInfo.id
        params["item_list_name"] = listInfo.label
        sendEvent("select_item", params)
    }

    override fun share() {
        sendEvent("share", null)
    }

    override fun fingerprintAccept() {
    }

    override fun fingerprintCancel() {
    }

    override fun fingerprintDisable() {
    }

    override fun fingerprintSaveCredential() {
    }

    override fun fingerprintShowMessage() {
    }

    override fun shoppingCartClear() {
    }

    override fun viewCatalogBrandsObservable() {
    }

    /**
     * Takes the caller's map and writes user_id into it, so a user_id key already there is
     * overwritten; a null map is replaced with a new empty map.
     */
    fun sendEvent(eventName: String, map: HashMap<String, Any>?) {
        var customerId = userSettings.getCustomerId()
        // If Preferences has no customer id, the stored "user_id" string is used instead; when
        // both are missing, an empty id is sent.
        if (customerId.isEmpty()) {
            customerId = userSettings.prefs.getString("user_id", "") ?: ""
        }
        // The SDK's customer id is set again before each event, so it always matches whatever
        // Preferences holds at the moment of logging.
        appsFlyer.setCustomerUserId(customerId)
        val eventValues = map ?: HashMap()
        eventValues["user_id"] = customerId
        appsFlyer.logEvent(context, eventName, eventValues)
    }
}

// The analytics module and FanOutLogger name the AppsFlyer tracker so.
typealias AppsFlyerEventTracker = AppsFlyerTracker
