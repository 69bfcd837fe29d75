/*
 * Declares one callback per tracked user action, plus two default helpers that turn a product into
 * report strings: buildTitle joins the first color label with a size name, and resolveSource
 * classifies the seller code. Implementations supply only the abstract event methods; both helpers
 * read their arguments alone and keep no state.
 */
package unnamed

/**
 * The app's analytics events, one method each; FanOutLogger hands each to the Firebase, AppsFlyer
 * and Facebook trackers (AnalyticsEventLogger, AppsFlyerTracker, FacebookAnalyticsListener).
 */
interface SearchResultsView {
    fun fingerprintShowMessage()
    fun chosenBrands(name: String, like: Boolean)
    fun loginWith(type: String)
    fun onboardingInterestsStyles(values: List<String>)
    fun purchase(order: OrderPurchaseEntity?, prepayment: PreOrderEntity?, success: Boolean, errorCode: Int?)
    fun onboardingLogin()
    fun checkoutDeliveryChosen(id: String?, branchId: String?, success: Boolean)
    fun referralAppLaunch()
    fun customChromeTabEnable(enable: Boolean)
    fun openWithDeepLink(path: String, marker: SerializedMarker?)
    fun bonusesCardCreate(success: Boolean, duplicateCard: Boolean)
    fun reserve(productId: String, storeId: String)
    fun appLaunch(lang: String?, languageSpecial: String?)
    fun shoppingCartClear()
    fun fingerprintSaveCredential()
    fun beginCheckout(recipientGroups: List<RecipientGroup>)
    fun scannerCode(found: Boolean?, isRecognized: Boolean)
    fun scannerArticle(shop: String?, found: Boolean)
    fun checkoutPaymentChosen(id: String?)
    fun chosenCountry(countryCode: String)
    fun referralLinkShared()
    fun buycreditOrder()
    fun viewItemList(productsList: ArrayList<Pair<ProductEntity, Int>>, listData: ListPlaceAnalyticsData)
    fun pushNotificationResult(isAllowed: Boolean)
    fun receivedNotification()
    fun filtersApplied()
    fun openNotification()
    fun fingerprintCancel()
    fun fingerprintAccept()
    fun addToWishlist(product: ProductEntity, productsPosition: ProductPosition?)
    /**
     * The size comes from the given position when its size name is non-null, otherwise from the
     * product's own position; missing parts become empty strings. Example: label "Black" with size
     * "42" gives "Black - 42", only "Black" gives "Black", and neither gives an empty string.
     */
    fun buildTitle(entity: ProductEntity, position: ProductPosition?): String {
        val name = entity.color?.firstOrNull()?.label.orEmpty()
        val uk = position?.size?.name ?: entity.position?.size?.name.orEmpty()
        return when {
            name.isNotEmpty() && uk.isEmpty() -> name
            name.isEmpty() && uk.isNotEmpty() -> uk
            name.isNotEmpty() && uk.isNotEmpty() -> "$name - $uk"
            else -> ""
        }
    }

    fun removeFromCart(product: ProductEntity)
    fun share()
    fun orderDeferredPay(orderId: String)
    fun chosenGender(gender: String)
    fun fingerprintDisable()
    fun openShortcut(shortcut: String)
    fun interestsStyles(interests: List<String>)
    fun onboardingInterestsGenders(interests: List<String>)
    fun viewShops()
    fun buycreditButton()
    fun checkoutPaymentComplete(success: String, orderId: String)
    /**
     * Overload without a position, for callers that have none to report.
     */
    fun addToWishlist(product: ProductEntity)
    fun viewCatalog(catalogName: String)
    fun bonuscardShowed()
    fun addPaymentInfo(recipientGroups: List<RecipientGroup>)
    fun addToCart(product: ProductEntity)
    fun referralInfoViewed()
    fun viewItem(product: ProductEntity)
    fun viewDeals()
    fun viewDeal(id: String, index: String)
    fun checkoutCreateRecipient(success: Boolean, errorCode: Int?)
    fun interestsGenders(genders: List<String>)
    fun viewCatalogBrandsObservable()
    fun availableInStores()
    fun signUpWithService(service: String)
    fun orderCancel(orderId: String)
    fun orderRestore(orderId: String)
    fun screenView(screenName: String)
    fun forcedLogout(code: Int, path: String)
    fun selectItem(product: ProductEntity, index: Int, listsData: ListPlaceAnalyticsData)
    /**
     * A seller code starting with "mti" is returned as is, with a case-sensitive check; any other
     * code, including one from a missing seller, yields "marketplace". Example: "mti01" stays
     * "mti01", while "abc" becomes "marketplace".
     */
    fun resolveSource(entity: ProductEntity): String {
        val code = entity.seller?.code.orEmpty()
        return if (code.startsWith("mti")) {
            code
        } else {
            "marketplace"
        }
    }
}

/**
 * Alias only; it adds no members of its own.
 */
typealias SubscriptionManager = SearchResultsView
