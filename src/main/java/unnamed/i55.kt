package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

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
  val addressesLiveData: MutableLiveData<List<LoyaltyListEntity>> = MutableLiveData()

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
      profileRepository.loadUserData()
    })
  }
}
