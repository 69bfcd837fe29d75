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
    val preferences: Preferences,
    val pushTokenProvider: PushTokenProvider,
    val cartRepository: CartRepository,
    val brandRepository: BrandRepository,
    val localDataSource: LocalDataSource,
    val userRepository: UserRepository,
    val authInterceptor: AuthInterceptor,
    val subscriptionManager: SubscriptionManager,
    val remoteDataSource: RemoteDataSource
) : BaseViewModel() {

    init {
        lazy { runBlocking { getSuitableBrandId() } }
    }

    val loadingState = MutableLiveData<Boolean>()

    val cartCount = MutableLiveData<Int>()

    val checkoutAvailable = MutableLiveData<Boolean>()
    val cartErrorRedirect = MutableLiveData<Boolean>()

    val navigateToHost = MutableLiveData<NavigationHost?>()

    val errorState = MutableLiveData<Boolean?>()

    val abilityStatus = MutableLiveData<String?>()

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

        authInterceptor.deepLinkUriFlow
            .onEach { deepLinkUri.value = it }
            .launchIn(viewModelScope)

        authInterceptor.errorFlow
            .onEach { errorState.value = it }
            .launchIn(viewModelScope)

        authInterceptor.statusFlow
            .onEach {
                // Handling needs both a true status and a pending error; with no error code
                // nothing is handled and the pending message is kept.
                if (!it) return@onEach

                val description = authInterceptor.pendingMessage.orEmpty()
                val errorCode = authInterceptor.pendingError?.code ?: return@onEach

                subscriptionManager.handleError(errorCode, description)

                // Cleared only after handleError has read them, so a later true emission does not
                // handle the same error again.
                authInterceptor.pendingMessage = null
                authInterceptor.pendingError = null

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

    fun checkQuantityInCart() {
        viewModelScope.launchExHandled {
            cartRepository.refreshQuantityInCart()
        }
    }

    fun setCatalogDeepLinkPath(path: String) {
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
}
