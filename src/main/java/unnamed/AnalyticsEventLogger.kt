/*
 * Turns app actions into analytics events. Most overrides of SearchResultsView build a parameter
 * Bundle from their arguments and pass it, with an event name, to the private logEvent. logEvent
 * attaches the current user id and sends the event through FirebaseAnalytics. Product-based events
 * share one item layout: id, name, variant from buildTitle, brand, price, discount, currency,
 * affiliation from resolveSource, seller id, article, margin and quantity. Missing data becomes an
 * empty string, 0.0 or a quantity of 1. Events about several products nest these item bundles
 * under "items". The only state kept is the analytics instance and the settings store, which is
 * read on every send.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * The settings store is consulted only inside logEvent, once per event, so a user id change shows
 * up on the next event without any reset call.
 */
internal class AnalyticsEventLogger(private val config: SystemSettingsStore) : SearchResultsView {

    /**
     * Obtained once when the logger is constructed and shared by every method; both logEvent and
     * screenView send through this instance.
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics

    override fun fingerprintShowMessage() {
        // Sent with no parameters, so logEvent supplies an empty Bundle that carries only the user
        // id when one is set.
        logEvent(null, "fingerprint_sho_msg")
    }

    override fun chosenBrands(name: String, like: Boolean) {
        // An empty brand name returns before anything is logged, so no event is sent for it.
        if (name.isEmpty()) return

        val params = Bundle().apply {
            putString("brand_name", name)
        }
        // The flag picks the event name suffix, so the result is two separate events
        // ("chosen_brands_love" or "chosen_brands_dislove") rather than one event with a flag
        // parameter.
        val status = if (like) "love" else "dislove"
        logEvent(params, "chosen_brands_$status")
    }

    override fun loginWith(type: String) {
        val params = Bundle().apply {
            putString("type", type)
        }
        logEvent(params, "login_with")
    }

    override fun onboardingInterestsStyles(values: List<String>) {
        // Each value becomes its own event with a one-key bundle; an empty list logs nothing.
        for (value in values) {
            val params = Bundle().apply {
                putString("value_name", value)
            }
            logEvent(params, "onboarding_interests_styles")
        }
    }

    override fun purchase(
        order: OrderPurchaseEntity?,
        prepayment: PreOrderEntity?,
        success: Boolean,
        errorCode: Int?,
    ) {
        // Logs one purchase event per recipient group returned by getGroups. Nothing is logged
        // when the order or its group list is null. The prepayment argument is not read anywhere
        // in this body.
        order?.getGroups()?.forEach { recipientGroup ->
            val items = mutableListOf<Bundle>()

            // Each item gets its own bundle, and only non-null fields are written. This differs
            // from the other product events, which write defaults for missing fields, so purchase
            // item bundles can have a varying set of keys.
            recipientGroup.details?.items?.forEachIndexed { _, item ->
                val itemParams = Bundle().apply {
                    item.id?.let { putString("item_id", it) }
                    item.label?.let { putString("item_name", it) }
                    item.article?.let { putString("item_article", it) }
                    item.brand?.id?.let { putString("item_brand_id", it) }
                    item.brand?.label?.let { putString("item_brand", it) }
                    item.position?.size?.name?.let { putString("item_variant", it) }
                    item.marginality?.let { putString("item_margin", it) }
                    item.category?.let { putString("item_category", it) }
                    item.goodType?.let { putString("item_category2", it) }
                    item.subType?.let { putString("item_category3", it) }
                    item.position?.price?.value?.let { putDouble("price", it) }
                    item.quantity?.let { putInt("quantity", it) }
                    item.position?.price?.discount?.value?.let { putDouble("discount", it) }
                    // The group's affiliation is reread for every item, so all items in one group
                    // carry the same affiliation and payment and delivery fields.
                    val groupAffiliation = recipientGroup.details?.affiliation
                    // A value containing "mti" is kept as it is, and anything else is reported as
                    // "marketplace". For example, "mti_x" stays "mti_x", while "seller7" becomes
                    // "marketplace" and still goes to affiliation_id unchanged.
                    val affiliation = if (groupAffiliation != null && groupAffiliation.contains("mti")) groupAffiliation else "marketplace"
                    // When the group has no affiliation, both affiliation keys are left out
                    // instead of falling back to "marketplace".
                    if (groupAffiliation != null) putString("affiliation", affiliation)
                    if (groupAffiliation != null) putString("affiliation_id", groupAffiliation)
                    recipientGroup.payment?.name?.let { putString("payment_type", it) }
                    recipientGroup.payment?.id?.let { putString("payment_type_id", it) }
                    recipientGroup.delivery?.name?.let { putString("delivery_type", it) }
                    recipientGroup.delivery?.id?.let { putString("delivery_type_id", it) }
                }
                items.add(itemParams)
            }

            val params = Bundle().apply {
                // Every group event repeats the same transaction_id from the order, while
                // currency, value, shipping and discount come from that group's own totals and
                // delivery.
                order.getOrderId()?.let { putString("transaction_id", it) }
                recipientGroup.totals?.price?.currency?.code?.let { putString("currency", it) }
                recipientGroup.totals?.price?.value?.let { putDouble("value", it) }
                recipientGroup.delivery?.price?.value?.let { putDouble("shipping", it) }
                recipientGroup.totals?.discount?.value?.let { putDouble("discount", it) }
                // Bundle only accepts an ArrayList of Parcelables here, so the mutable list is
                // copied into one; a Bundle is itself Parcelable.
                putParcelableArrayList("items", ArrayList(items))
                // The error code is stored as text under "errorCode" and only when one was given,
                // typically on a failed purchase.
                if (errorCode != null) putString("errorCode", errorCode.toString())
            }

            val detailsAffiliation = recipientGroup.details?.affiliation
            // Uses the same "mti" test as the item affiliation. For example, affiliation "mti_x"
            // with success true gives "purchase", and "seller7" or null with success false gives
            // "purchase_failure_mp".
            val eventName = if (detailsAffiliation != null && detailsAffiliation.contains("mti")) {
                if (success) "purchase" else "purchase_failure"
            } else {
                if (success) "purchase_mp" else "purchase_failure_mp"
            }

            logEvent(params, eventName)
        }
    }

    override fun onboardingLogin() {
        logEvent(null, "onboarding_login")
    }

    override fun checkoutDeliveryChosen(id: String?, branchId: String?, success: Boolean) {
        val params = Bundle().apply {
            // The Boolean is sent as the text "true" or "false" rather than with putBoolean.
            putString("success", success.toString())

            // Both null and empty ids are reported as the literal "NONE", so the parameter is
            // always present.
            if (id.isNullOrEmpty()) {
                putString("id", "NONE")
            } else {
                putString("id", id)
            }

            // branchID follows the same rule as id: a null or empty value is sent as "NONE".
            if (branchId.isNullOrEmpty()) {
                putString("branchID", "NONE")
            } else {
                putString("branchID", branchId)
            }
        }

        logEvent(params, "checkout_delivery_chosen")
    }

    override fun referralAppLaunch() {
        logEvent(null, "referral_app_launch")
    }

    override fun customChromeTabEnable(enable: Boolean) {
        val params = Bundle().apply {
            // Unlike most flags in this class, this one is stored with putBoolean, so its
            // parameter type differs from the text "true"/"false" used elsewhere.
            putBoolean("result", enable)
        }
        logEvent(params, "custom_chrome_tab_enable")
    }

    override fun openWithDeepLink(path: String, marker: SerializedMarker?) {
        val params = Bundle().apply {
            // The path is always sent; the marker fields below are added only when the marker
            // exists and the field is non-null.
            putString("path", path)
            marker?.let { marker ->
                marker.mediaSource?.let { putString("media_source", it) }
                marker.campaign?.let { putString("campaign", it) }
                marker.adSet?.let { putString("adset", it) }
                marker.ad?.let { putString("ad", it) }
                marker.channel?.let { putString("channel", it) }
                marker.deepLinkValue?.let { putString("deep_link_value", it) }
                marker.afSub1?.let { putString("af_sub1", it) }
                marker.afSub2?.let { putString("af_sub2", it) }
                marker.afSub3?.let { putString("af_sub3", it) }
                marker.afSub4?.let { putString("af_sub4", it) }
                marker.afSub5?.let { putString("af_sub5", it) }
                // Both attribution timestamps are converted with toLong() and stored as long
                // values, not strings.
                marker.attributionUpdatedAt?.let { putLong("attribution_updated_at", it.toLong()) }
                marker.attributionExpiresAt?.let { putLong("attribution_expires_at", it.toLong()) }
            }
        }
        logEvent(params, "open_with_deep_link")
    }

    override fun bonusesCardCreate(success: Boolean, duplicateCard: Boolean) {
        // The first true branch wins, so success with a duplicate flag still reports "success";
        // "fail_duplicated" needs success false and duplicateCard true.
        val status = when {
            success -> "success"
            duplicateCard -> "fail_duplicated"
            else -> "fail"
        }

        val params = Bundle().apply {
            putString("result", status)
        }

        logEvent(params, "bonuses_card_create")
    }

    override fun reserve(productId: String, storeId: String) {
        val params = Bundle().apply {
            // The product id is sent under the key "position" and the store id under "store".
            putString("position", productId)
            putString("store", storeId)
        }
        logEvent(params, "reserve")
    }

    override fun appLaunch(lang: String?, languageSpecial: String?) {
        // If either value is null the launch is not logged at all; both are needed to build the
        // event.
        if (lang == null || languageSpecial == null) return
        val params = Bundle().apply {
            // lang is stored under "country" and languageSpecial under "language".
            putString("country", lang)
            putString("language", languageSpecial)
        }
        logEvent(params, "app_launch")
    }

    override fun shoppingCartClear() {
        logEvent(null, "shopping_\u0441art_\u0441lear")
    }

    override fun fingerprintSaveCredential() {
        logEvent(null, "fingerprint_save_credential")
    }

    override fun beginCheckout(recipientGroups: List<RecipientGroup>) {
        // Products from every group and order are gathered into one list, so a whole checkout
        // yields a single begin_checkout event.
        val items = mutableListOf<Bundle>()

        for (group in recipientGroups) {
            // Groups without items and orders without products are skipped with continue. If
            // nothing remains, the event is still sent with an empty items list.
            val groupItems = group.items ?: continue
            for (order in groupItems) {
                val prodItems = order.products ?: continue
                for (product in prodItems) {
                    val itemParams = Bundle().apply {
                        putString("item_id", product.id ?: "")
                        putString("item_name", product.label ?: "")
                        // Goes through this class's buildTitle override, which ignores the
                        // position argument anyway.
                        putString("item_variant", buildTitle(product, null))
                        putString("item_brand", product.brand?.label ?: "")
                        putDouble("price", product.position?.price?.value ?: 0.0)
                        putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
                        putString("currency", product.position?.price?.currency?.code ?: "")
                        putString("affiliation", resolveSource(product))
                        putString("affiliation_id", product.seller?.id ?: "")
                        putString("item_article", product.article ?: "")
                        putString("item_margin", product.marginality ?: "")
                        // A missing quantity counts as 1, not 0.
                        putInt("quantity", product.quantity ?: 1)
                    }
                    items.add(itemParams)
                }
            }
        }

        val params = Bundle().apply {
            putParcelableArrayList("items", ArrayList(items))
        }

        logEvent(params, "begin_checkout")
    }

    override fun scannerCode(found: Boolean?, isRecognized: Boolean) {
        val params = Bundle().apply {
            putString("recognize", isRecognized.toString())
            // found is optional: when null the key is left out, while recognize is always present
            // as "true" or "false".
            found?.let { putString("found", it.toString()) }
        }
        logEvent(params, "scanner_code")
    }

    override fun scannerArticle(shop: String?, found: Boolean) {
        val params = Bundle().apply {
            // shop is nullable and is written as is, so a null shop still creates the key with a
            // null value.
            putString("shop", shop)
            putString("found", found.toString())
        }
        logEvent(params, "scanner_article")
    }

    override fun checkoutPaymentChosen(id: String?) {
        val params = Bundle().apply {
            // success is hard-coded to "true" here; only the id varies, with null or empty sent as
            // "NONE".
            putString("success", true.toString())
            if (id.isNullOrEmpty()) {
                putString("id", "NONE")
            } else {
                putString("id", id)
            }
        }
        logEvent(params, "checkout_payment_chosen")
    }

    override fun chosenCountry(countryCode: String) {
        val params = Bundle().apply {
            putString("country", countryCode)
        }
        logEvent(params, "chosen_country")
    }

    override fun referralLinkShared() {
        logEvent(null, "referral_link_shared")
    }

    override fun buycreditOrder() {
        logEvent(null, "buycredit_order")
    }

    override fun viewItemList(productsList: ArrayList<Pair<ProductEntity, Int>>, listData: ListPlaceAnalyticsData) {
        val items = mutableListOf<Bundle>()
        // Each Pair holds the product and its index in the list; the index goes into the "index"
        // parameter of that product's bundle.
        for (product in productsList) {
            val params = Bundle().apply {
                putString("item_id", product.first.id ?: "")
                putString("item_name", product.first.label ?: "")
                putString("item_variant", buildTitle(product.first, null))
                putString("item_brand", product.first.brand?.label ?: "")

                putDouble("price", product.first.position?.price?.value ?: 0.0)
                putDouble("discount", product.first.position?.price?.discount?.value ?: 0.0)
                putString("currency", product.first.position?.price?.currency?.code ?: "")

                putString("affiliation", resolveSource(product.first))
                putString("affiliation_id", product.first.seller?.id ?: "")

                putString("item_article", product.first.article ?: "")
                putString("item_margin", product.first.marginality ?: "")

                putInt("quantity", product.first.quantity ?: 1)
                putInt("index", product.second)

                // The list id and name are copied into every item bundle rather than set once on
                // the outer event.
                putString("item_list_id", listData.id)
                putString("item_list_name", listData.label)
            }
            items.add(params)
        }

        val params = Bundle().apply {
            putParcelableArrayList("items", ArrayList(items))
        }

        logEvent(params, "view_item_list")
    }

    override fun pushNotificationResult(isAllowed: Boolean) {
        // The permission result picks one of two parameterless events instead of sending a flag.
        if (isAllowed) {
            logEvent(null, "push_notification_granted")
        } else {
            logEvent(null, "push_notification_declined")
        }
    }

    override fun receivedNotification() {
        logEvent(null, "received_notification")
    }

    override fun filtersApplied() {
        logEvent(null, "filters_applied")
    }

    override fun openNotification() {
        logEvent(null, "open_notification")
    }

    override fun fingerprintCancel() {
        logEvent(null, "fingerprint_cancel")
    }

    override fun fingerprintAccept() {
        logEvent(null, "fingerprint_accept")
    }

    override fun addToWishlist(product: ProductEntity, productsPosition: ProductPosition?) {
        // Without a selected position, nothing is logged. Price, discount and currency then come
        // from that position rather than from product.position, unlike the single-argument
        // addToWishlist.
        val position = productsPosition ?: return
        val params = Bundle().apply {
            putString("item_id", product.id ?: "")
            putString("item_name", product.label ?: "")
            // Uses the interface's default title so that the selected position is taken into account
            putString("item_variant", super<SearchResultsView>.buildTitle(product, position))
            putString("item_brand", product.brand?.label ?: "")
            putDouble("price", position.price?.value ?: 0.0)
            putDouble("discount", position.price?.discount?.value ?: 0.0)
            putString("currency", position.price?.currency?.code ?: "")
            putString("affiliation", resolveSource(product))
            putString("affiliation_id", product.seller?.id ?: "")
            putString("item_article", product.article ?: "")
            putString("item_margin", product.marginality ?: "")
            putInt("quantity", product.quantity ?: 1)
        }
        logEvent(params, "add_to_wishlist")
    }

    override fun removeFromCart(product: ProductEntity) {
        val params = Bundle().apply {
            putString("item_id", product.id ?: "")
            putString("item_name", product.label ?: "")
            putString("item_variant", buildTitle(product, null))
            putString("item_brand", product.brand?.label ?: "")
            putDouble("price", product.position?.price?.value ?: 0.0)
            putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
            putString("currency", product.position?.price?.currency?.code ?: "")
            putString("affiliation", resolveSource(product))
            putString("affiliation_id", product.seller?.id ?: "")
            putString("item_article", product.article ?: "")
            putString("item_margin", product.marginality ?: "")
            putInt("quantity", product.quantity ?: 1)
        }
        logEvent(params, "remove_from_cart")
    }

    override fun share() {
        logEvent(null, "share")
    }

    override fun orderDeferredPay(orderId: String) {
        val params = Bundle().apply {
            // The order id is sent under transaction_id, the same key the purchase event uses, so
            // these events can be matched to purchases.
            putString("transaction_id", orderId)
        }
        logEvent(params, "order_deferred_pay")
    }

    override fun chosenGender(gender: String) {
        val params = Bundle().apply {
            putString("gender", gender)
        }
        logEvent(params, "chosen_gender")
    }

    override fun fingerprintDisable() {
        logEvent(null, "fingerprint_disable")
    }

    override fun openShortcut(shortcut: String) {
        val params = Bundle().apply {
            putString("shortcut", shortcut)
        }
        logEvent(params, "open_shortcut")
    }

    override fun interestsStyles(interests: List<String>) {
        // One event is sent per interest, so n interests give n separate interests_styles events.
        for (interest in interests) {
            val params = Bundle().apply {
                putString("value_name", interest)
            }
            logEvent(params, "interests_styles")
        }
    }

    override fun onboardingInterestsGenders(interests: List<String>) {
        // Works like onboardingInterestsStyles, with a different event name; an empty list sends
        // nothing.
        for (interest in interests) {
            val params = Bundle().apply {
                putString("value_name", interest)
            }
            logEvent(params, "onboarding_interests_genders")
        }
    }

    override fun viewShops() {
        logEvent(null, "view_shops")
    }

    override fun buycreditButton() {
        logEvent(null, "buycredit_button")
    }

    override fun checkoutPaymentComplete(success: String, orderId: String) {
        val params = Bundle().apply {
            // Only the exact text "1" counts as success; "0", "true" or an empty string all report
            // "false".
            putString("success", if (success == "1") "true" else "false")
            // An empty order id is sent as "NONE"; orderId is non-null by type, so only emptiness
            // is checked.
            if (orderId.isEmpty()) {
                putString("orderId", "NONE")
            } else {
                putString("orderId", orderId)
            }
        }
        logEvent(params, "checkout_payment_complete")
    }

    override fun addToWishlist(product: ProductEntity) {
        // Both addToWishlist overloads send the same "add_to_wishlist" event name. This one takes
        // price and variant data from the product's own position.
        val params = Bundle().apply {
            putString("item_id", product.id ?: "")
            putString("item_name", product.label ?: "")
            putString("item_variant", buildTitle(product, null))
            putString("item_brand", product.brand?.label ?: "")
            putDouble("price", product.position?.price?.value ?: 0.0)
            putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
            putString("currency", product.position?.price?.currency?.code ?: "")
            putString("affiliation", resolveSource(product))
            putString("affiliation_id", product.seller?.id ?: "")
            putString("item_article", product.article ?: "")
            putString("item_margin", product.marginality ?: "")
            putInt("quantity", product.quantity ?: 1)
        }
        logEvent(params, "add_to_wishlist")
    }

    override fun viewCatalog(catalogName: String) {
        // The catalog name becomes part of the event name. For example, "shoes" gives
        // "view_catalog_shoes", so each catalog appears as its own event.
        logEvent(null, "view_catalog_" + catalogName)
    }

    override fun bonuscardShowed() {
        logEvent(null, "bonuscard_showed")
    }

    override fun addPaymentInfo(recipientGroups: List<RecipientGroup>) {
        val items = mutableListOf<Bundle>()

        // Flattens the groups the same way as beginCheckout, so the items of both events are built
        // identically from the same recipient groups.
        for (group in recipientGroups) {
            val groupItems = group.items ?: continue
            for (order in groupItems) {
                val prodItems = order.products ?: continue
                for (product in prodItems) {
                    val itemParams = Bundle().apply {
                        putString("item_id", product.id ?: "")
                        putString("item_name", product.label ?: "")
                        putString("item_variant", buildTitle(product, null))
                        putString("item_brand", product.brand?.label ?: "")
                        putDouble("price", product.position?.price?.value ?: 0.0)
                        putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
                        putString("currency", product.position?.price?.currency?.code ?: "")
                        putString("affiliation", resolveSource(product))
                        putString("affiliation_id", product.seller?.id ?: "")
                        putString("item_article", product.article ?: "")
                        putString("item_margin", product.marginality ?: "")
                        putInt("quantity", product.quantity ?: 1)
                    }
                    items.add(itemParams)
                }
            }
        }

        val params = Bundle().apply {
            putParcelableArrayList("items", ArrayList(items))
        }

        logEvent(params, "add_payment_info")
    }

    override fun addToCart(product: ProductEntity) {
        val params = Bundle().apply {
            putString("item_id", product.id ?: "")
            putString("item_name", product.label ?: "")
            // The variant text comes from the class's buildTitle, which always passes a null
            // position to the interface default.
            putString("item_variant", buildTitle(product, null))
            putString("item_brand", product.brand?.label ?: "")
            putDouble("price", product.position?.price?.value ?: 0.0)
            putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
            putString("currency", product.position?.price?.currency?.code ?: "")
            putString("affiliation", resolveSource(product))
            putString("affiliation_id", product.seller?.id ?: "")
            putString("item_article", product.article ?: "")
            putString("item_margin", product.marginality ?: "")
            putInt("quantity", product.quantity ?: 1)
        }
        logEvent(params, "add_to_cart")
    }

    override fun referralInfoViewed() {
        logEvent(null, "referral_info_viewed")
    }

    override fun viewItem(product: ProductEntity) {
        val params = Bundle().apply {
            putString("item_id", product.id ?: "")
            putString("item_name", product.label ?: "")
            // Same item layout as addToCart and removeFromCart, sent as a single product without
            // an items list.
            putString("item_variant", buildTitle(product, null))
            putString("item_brand", product.brand?.label ?: "")

            putDouble("price", product.position?.price?.value ?: 0.0)
            putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
            putString("currency", product.position?.price?.currency?.code ?: "")

            putString("affiliation", resolveSource(product))
            putString("affiliation_id", product.seller?.id ?: "")

            putString("item_article", product.article ?: "")
            putString("item_margin", product.marginality ?: "")
            putInt("quantity", product.quantity ?: 1)
        }
        logEvent(params, "view_item")
    }

    /**
     * Every internal call to buildTitle ends up here and drops the position, passing null to the
     * interface default. The two-argument addToWishlist gets a position-aware title only because
     * it calls the interface default directly.
     */
    override fun buildTitle(product: ProductEntity, productsPosition: ProductPosition?): String {
        return super<SearchResultsView>.buildTitle(product, null)
    }

    override fun viewDeals() {
        logEvent(null, "view_deals")
    }

    override fun viewDeal(id: String, index: String) {
        val params = Bundle().apply {
            putString("id", id)
            // index arrives as text and is stored as text, unlike the Int index used in
            // viewItemList and selectItem.
            putString("index", index)
        }
        logEvent(params, "view_deal")
    }

    override fun checkoutCreateRecipient(success: Boolean, errorCode: Int?) {
        // Success always reports 200. Otherwise the error code is used, or 0 when none was given:
        // failure with 404 gives "404", and failure with null gives "0".
        val code = if (success) 200 else errorCode ?: 0
        val params = Bundle().apply {
            putString("success", success.toString())
            putString("code", code.toString())
        }
        logEvent(params, "checkout_create_recipient")
    }

    override fun interestsGenders(genders: List<String>) {
        for (gender in genders) {
            val params = Bundle().apply {
                putString("value_name", gender)
            }
            // Same one-event-per-value pattern as onboardingInterestsGenders, under the event name
            // "interests_genders".
            logEvent(params, "interests_genders")
        }
    }

    override fun viewCatalogBrandsObservable() {
        logEvent(null, "view_catalog_brands_observable")
    }

    override fun availableInStores() {
        logEvent(null, "available_in_stores")
    }

    override fun signUpWithService(service: String) {
        val params = Bundle().apply {
            putString("service", service)
        }
        // The event name is written as "singup_with_service"; dashboards must use that exact
        // spelling to find it.
        logEvent(params, "singup_with_service")
    }

    override fun orderCancel(orderId: String) {
        val params = Bundle().apply {
            putString("transaction_id", orderId)
        }
        // orderCancel and orderRestore differ only in event name; both send the order id as
        // transaction_id.
        logEvent(params, "order_cancel")
    }

    override fun orderRestore(orderId: String) {
        val params = Bundle().apply {
            putString("transaction_id", orderId)
        }
        logEvent(params, "order_restore")
    }

    override fun screenView(screenName: String) {
        val params = Bundle().apply {
            // The same text fills both the screen name and the screen class parameters.
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        }
        // Calls the analytics instance directly instead of logEvent. So this event neither
        // refreshes the user id nor adds the user_id parameter.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    override fun forcedLogout(code: Int, path: String) {
        // Only codes 3000 and 3003 are logged, becoming "forced_logout_invalid_session" and
        // "forced_logout_invalid_token". Any other code returns early without an event.
        val reason = when (code) {
            3000 -> "session"
            3003 -> "token"
            else -> return
        }
        val params = Bundle().apply {
            putString("path", path)
        }
        logEvent(params, "forced_logout_invalid_$reason")
    }

    /**
     * Builds the viewItemList item layout for one product, with its index and list data, sent flat
     * rather than under items.
     */
    override fun selectItem(product: ProductEntity, index: Int, listsData: ListPlaceAnalyticsData) {
        val params = Bundle().apply {
            putString("item_id", product.id ?: "")
            putString("item_name", product.label ?: "")
            putString("item_variant", buildTitle(product, null))
            putString("item_brand", product.brand?.label ?: "")
            putDouble("price", product.position?.price?.value ?: 0.0)
            putDouble("discount", product.position?.price?.discount?.value ?: 0.0)
            putString("currency", product.position?.price?.currency?.code ?: "")
            putString("affiliation", resolveSource(product))
            putString("affiliation_id", product.seller?.id ?: "")
            putString("item_article", product.article ?: "")
            putString("item_margin", product.marginality ?: "")
            putInt("quantity", product.quantity ?: 1)
            putInt("index", index)
            putString("item_list_id", listsData.id)
            putString("item_list_name", listsData.label)
        }
        logEvent(params, "select_item")
    }

    private fun logEvent(params: Bundle?, event: String) {
        // solidId is read again on every event, so the id attached always reflects the current
        // setting.
        var uuid: String? = config.solidId
        // An empty id is treated like a missing one, so setUserId receives null rather than an
        // empty string, and no user_id parameter is added.
        if (uuid?.isEmpty() == true) uuid = null
        // The user id is set before the event is logged, so the event goes out under the current
        // id.
        analytics.setUserId(uuid)
        // When a caller passes its own bundle, that same bundle is modified by the user_id
        // insertion below; a null bundle is replaced with a new empty one.
        val finalParams = params ?: Bundle()
        // Обязательно добавляем идентификатор вручную как параметр
        if (uuid != null) {
            finalParams.putString("user_id", uuid)
        }
        analytics.logEvent(event, finalParams)
    }
}
