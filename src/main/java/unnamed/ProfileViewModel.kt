package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.callelix.intertop.data.network.ResultWrapper

class ProfileViewModel(
  val settings: SettingsLoader,
  val session: SystemSettingsStore,
  val authState: LocalDataSource,
  val profileRepository: UserRepository,
  val cartRepository: SubscriptionManager,
  val authInterceptor: AuthInterceptor,
  val analytics: RemoteDataSource2,
  val dispatchers: DispatcherProvider,
) : LoadingViewModel() {

  val jobs = ArrayList<Job>()

  val finCardLiveData: MutableLiveData<BonusCard?> = MutableLiveData()
  val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
  val emailLiveData: MutableLiveData<String?> = MutableLiveData()
  val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()
  val phoneLiveData: MutableLiveData<String> = MutableLiveData()
  val refreshingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
  val addressesLiveData: MutableLiveData<List<ProfileAddress>> = MutableLiveData()

  // The profile screen's streams: the stored profile and its e-mail, the server's data, the
  // promo sections and what the loyalty programme shows.
  val lazyScope: LiveData<ProfileEntity> = MediatorLiveData<ProfileEntity>().apply {
    addSource(authState.userLiveData()) { if (it != null) value = it }
  }
  val user = MutableLiveData<ProfileEntity>()
  val email = MutableLiveData<String?>()
  val userInfoLiveData = MutableLiveData<ResponseItem?>()
  val userInfo = MutableLiveData<ResponseItem>()
  val address = MutableLiveData<ProfileAddress>()
  val events = MutableLiveData<List<LoyaltyListEntity>>()
  val snackBarLiveData = MutableLiveData<Pair<String, String>>()
  val settingsLiveData = MutableLiveData<ProfileSettings?>()
  val blockLiveData = MutableLiveData<ProfileBlock?>()
  val levelLiveData = MutableLiveData<Int>()
  val bonuses = MutableLiveData<ProfileBonuses>()
  /** The promo last bought (its id) with what the purchase gave. */
  val purchase = MutableLiveData<Pair<String, BuyPromos>>()

  init {
    // Refresh runs in its own coroutine. The flow collectors below start without waiting for it.
    viewModelScope.launch {
      authState.refresh()
    }
    // Collection lasts as long as viewModelScope. postValue lets emissions arrive from any thread.
    profileRepository.cardFlow.onEach { card ->
      finCardLiveData.postValue(card?.card)
    }.launchIn(viewModelScope)
    authInterceptor.emailFlow.onEach {
      emailLiveData.postValue(it)
    }.launchIn(viewModelScope)
  }

  fun loadUserFinanceCard() {
    if (!settings.isBonusCardEnabled()) return
    viewModelScope.launch {
      // Authorization is checked inside the coroutine, so an unauthorized user loads nothing and
      // no loading wait starts.
      if (!authState.preferences.isAuthorized()) {
        return@launch
      }
      profileRepository.loadBonusCard()
      awaitLoading(FinanceCardLoader(this@ProfileViewModel, null))
    }
  }

  fun loadUserPersonalData() {
    // Cancel any load still running before starting a new one.
    jobs.forEach { it.cancel(null) }
    // After clearing, the list holds only the job launched next.
    jobs.clear()
    jobs.add(viewModelScope.launch {
      userInfoLiveData.value = profileRepository.loadUserData().getOrNull()
    })
  }

  /** Without delivery addresses, the card (with its credit) is loaded instead. */
  fun creditInfo() = loadUserFinanceCard()

  fun makeSnackBar(type: String, message: String) {
    snackBarLiveData.value = type to message
  }

  fun errorMessageOf(message: String) = message

  fun postError(message: String) {
    errorMessage.value = message
  }

  /** Loads the card's promo sections into events. */
  fun loadPromotions() = launchDataLoad(BonusPromosLoader(this)::invoke)

  /**
   * Buys a promo with the card's bonuses: what it gave comes in purchase and the promo sections
   * reload; a refusal's message comes in errorMessage.
   */
  fun buy(promoId: String) {
    errorMessage.value = null
    viewModelScope.launch {
      when (val response = dispatchers.buyPromo(promoId)) {
        is ResultWrapper.Success -> {
          purchase.value = promoId to response.data
          launchDataLoad(BonusPromosLoader(this@ProfileViewModel))
        }
        is ResultWrapper.GenericError -> postError(errorMessageOf(response.message.orEmpty()))
        is ResultWrapper.NetworkError -> {}
      }
    }
  }

  /** Unlocks a challenge; the promo sections reload when it succeeds. */
  fun unlock(promoId: String?) {
    viewModelScope.launch { unlockChallenge(promoId) }
  }

  /** A legal page to open (LoyaltyProgramFragment opens it at its address for the session). */
  val legalLinkLiveData = MutableLiveData<LegalLink>()
}
