package unnamed

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

/**
 * Bridges repository, interceptor and observer flows into LiveData for the navigation screen.
 */
class NavigationViewModel(
    val settingsLoader: SettingsLoader,
    val brandObserver: BrandObserver,
    @JvmField val preferences: Preferences,
    val pushTokenProvider: PushTokenProvider,
    val cartRepository: CartRepository,
    val brandRepository: BrandRepository,
    val localDataSource: LocalDataSource,
    val userRepository: UserRepository,
    val authInterceptor: AuthInterceptor,
    val subscriptionManager: SubscriptionManager,
    val remoteDataSource: RemoteDataSource2,
    val productRepository: ProductRepository
) : BaseViewModel() {

    init {
        lazy { runBlocking { getSuitableBrandId() } }
    }

    val loadingState = MutableLiveData<Boolean>()

    val cartCount = MutableLiveData<Int>()

    val checkoutAvailable = MutableLiveData<Boolean>()
    val cartErrorRedirect = MutableLiveData<Boolean>()

    val navigateToHost = MutableLiveData<NavigationHost?>()

    val errorState = MutableEvent<Boolean?>()

    val abilityStatus = MutableEvent<String?>()

    val navigateEvent = MutableLiveData<NavigationHost?>()

    val openCheckout = MutableLiveData<Boolean?>()

    val catalogDeepLinkPath = MutableLiveData<String?>()

    val deepLinkUri = MutableLiveData<Uri?>()

    /**
     * Each collector runs in viewModelScope, which dispatches on the main thread, so setting
     * LiveData.value directly is allowed; all collectors stop when the ViewModel is cleared.
     */
    init {
        // Only true is forwarded; a false emission leaves loadingState as it was.
        brandObserver.loading
            .onEach { if (it) loadingState.value = true }
            .launchIn(viewModelScope)

        cartRepository.countState
            .onEach { cartCount.value = it }
            .launchIn(viewModelScope)

        userRepository.enableFlow
            .onEach { abilityStatus.value = it }
            .launchIn(viewModelScope)

        authInterceptor.deepLinks
            .onEach { deepLinkUri.value = it }
            .launchIn(viewModelScope)

        authInterceptor.authenticated
            .onEach { errorState.value = it }
            .launchIn(viewModelScope)

        authInterceptor.logout
            .onEach {
                // Handling needs both a true status and a pending error; with no error code
                // nothing is handled and the pending message is kept.
                if (!it) return@onEach

                val description = authInterceptor.path.orEmpty()
                val errorCode = authInterceptor.errorInfo?.code ?: return@onEach

                subscriptionManager.forcedLogout(errorCode, description)

                // Cleared only after handleError has read them, so a later true emission does not
                // handle the same error again.
                authInterceptor.path = null
                authInterceptor.errorInfo = null

                viewModelScope.launchExHandled { clearSessionState() }

                when (errorCode) {
                    3000 -> viewModelScope.launchExHandled { handleCheckoutSuccess() }
                    3003 -> {
                        preferences.token = null
                        openCheckout.value = true
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun refreshData() {
        viewModelScope.launchExHandled {
            cartRepository.refreshQuantityInCart()
        }
    }

    fun navigateCatalog(path: String) {
        viewModelScope.launchExHandled {
            authInterceptor.pathFlow.value = path
        }
    }

    fun setTopIntertopAbilityStatus(status: String?) {
        viewModelScope.launchExHandled {
            userRepository.enableFlow.value = status
        }
    }

    fun shouldOpenCheckout(): Boolean {
        // Returns false when the key has never been written.
        return preferences.prefs.getBoolean("open_checkout", false)
    }

    // What NavigationActivity reads, under the names it uses.

    val analytics: SearchResultsView
        get() = subscriptionManager

    /** The system settings (enabled features) that the splash loaded. */
    val config: SettingsLoader
        get() = settingsLoader

    /** The count of goods in the cart, for the cart tab's badge. */
    val navigationEvent: MutableLiveData<Int>
        get() = cartCount

    val loadingEvent: MutableLiveData<Boolean>
        get() = loadingState

    /** True when the server asks the user to sign in again. */
    val errorEvent: MutableEvent<Boolean?>
        get() = errorState

    /**
     * Where a subscription bought from a web page stands: "waitForFinance" (signed in, the card is
     * known), "enable" (it can be bought), "noBonusCard", "notAuthorized".
     */
    val webTokenEvent: MutableEvent<String?>
        get() = abilityStatus

    /** Links that the web pages hand back to the app (subscribe, buy certificates). */
    val webUserEvent: MutableLiveData<Uri?>
        get() = deepLinkUri

    /** True once a forced sign-out has cleared the session: the tabs go back to the start. */
    val referralEvent = MutableEvent<Boolean?>()

    /** The screens drop what they showed for the user that signed out. */
    val resetEvent = MutableEvent<Any?>()

    /** The outcome of buying a saved subscription position: "" when it is in the cart, else the error. */
    val positionEvent = MutableEvent<String?>()

    /** A product card loaded by id or by a link's article. */
    val productByIdEvent = MutableLiveData<ProductCard?>()

    /** False once a product load by link has ended. */
    val productLoadingEvent = MutableEvent<Boolean?>()

    /** True when a product load by link failed. */
    val productEvent = MutableEvent<Boolean?>()

    val sessionState = SessionPause()

    val dealsState = DealsState()

    /** When the app went to the background; a deep link clears it, as the link decides what shows. */
    class SessionPause {
        var pausedAt: Long? = null
    }

    /** The image of the notification that opened the deals. */
    class DealsState {
        var imageUrl: String? = null
    }

    /**
     * After sign-in in the middle of a subscription: loads the user's card, ends the wait with
     * [action] and then reports whether the subscription can go on.
     */
    fun setPendingAction(action: String) {
        viewModelScope.launchExHandled {
            userRepository.loadBonusCard()
            abilityStatus.value = action
            abilityStatus.value = if (preferences.getBonusCard().isNotEmpty()) "enable" else "noBonusCard"
        }
    }

    /** Sends the (new) push token to the server; an empty token when pushes are not allowed. */
    suspend fun updatePushToken(token: String) {
        userRepository.registerDevice(token)
    }

    /** The session ended on the server (codes 3000, 3003): the user's data goes and the tabs start over. */
    suspend fun clearSessionState() {
        preferences.setAuthState(false)
        preferences.setBonusCardNumber("")
        localDataSource.clear()
        userRepository.clearFlows()
        cartRepository.resetState()
        brandObserver.clearState()
        referralEvent.value = true
    }

    /** Code 3000: the interceptor asked for the personal data to be wiped; it is, with the token. */
    suspend fun handleCheckoutSuccess() {
        preferences.setToken(null)
        preferences.clearPersonalData = false
    }

    /** The search's query goes back to the gender once a catalogue section opens from search. */
    suspend fun markFromSearch() {
        brandRepository.setSearchQuery("")
    }

    /**
     * Puts a subscription or certificate position saved from a web page into the cart, with the
     * page's data for it.
     */
    suspend fun loadTopIntertop(positionId: String, productData: String?) {
        val params = HashMap<String, Any>()
        if (!productData.isNullOrEmpty()) {
            params["data"] = productData
        }
        cartRepository.addPositionToCart(positionId, params)
            .onSuccess { positionEvent.value = "" }
            .onFailure { positionEvent.value = (it as? ApiException)?.errorInfo?.message ?: it.message.orEmpty() }
    }

    suspend fun loadProductById(productId: String) {
        productRepository.loadProductDetails(productId, HashMap())
            .onSuccess { card ->
                productByIdEvent.value = card
                card?.item?.id?.let { productRepository.addProductToViewedList(it) }
            }
            .onFailure { productEvent.value = true }
    }

    suspend fun loadProductByLink(link: String, fromDeepLink: Boolean) {
        // A scanned link comes from the camera, a deep link does not.
        LoadProductByArticleContinuation(link, this, !fromDeepLink).invokeSuspend()
        productLoadingEvent.value = false
    }

    // The tabs' first screens open the path that a deep link left for them.

    suspend fun openMainSection(path: String) {
        authInterceptor.mainDeepLinkPath.value = path
    }

    suspend fun openProfileSection(path: String) {
        authInterceptor.profileDeepLinkPath.value = path
    }

    suspend fun openFavoritesSection(path: String) {
        authInterceptor.wishlistDeepLinkPath.value = path
    }

    /** Back from the background: the personal flow reloads when it is an hour old, and the cart count. */
    suspend fun onResume() {
        if (sessionState.pausedAt != null) {
            sessionState.pausedAt = null
            brandObserver.refreshIfStale()
        }
        cartRepository.refreshQuantityInCart()
    }

    /** The gender part under which the catalogue's brand lists are asked for. */
    suspend fun getSuitableBrandId(): String = preferences.getGender()

    /** The cart count and the user's data again, as a screen asks. */
    suspend fun refreshState() {
        cartRepository.refreshQuantityInCart()
        userRepository.loadUserData()
    }
}
