package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import kotlin.Result

import ua.callelix.intertop.data.network.ResultWrapper
import ua.callelix.intertop.data.network.safeApiCall
import ua.callelix.intertop.data.network.api.CommunicationApi
import ua.callelix.intertop.data.network.request.CommunicationStatusRequest

class CommunicationRepositoryImpl(
        val api: CommunicationApi,
        val userData: SystemSettingsStore
) : BaseRepository(), CommunicationRepository
{
    // Keeps the last positive unread count; zero or null results leave the old value.
    val unreadCount = MutableLiveData<Int>()
    
    // Loads communication channels; a missing token is sent as an empty string.
    override suspend fun remove(): Result<List<CommunicationChannelEntity>?> = handleResponse(
        api.loadCommunicationChannels(
            locale = userData.getLocale(),
            token = userData.getToken().orEmpty()
        ).awaitResponse()
    )
    
    override val token get() = userData.getHotlineTelegram()
    
    override suspend fun updateCredentials(messageId: String, status: String): ResultWrapper<Unit> {
        // token_fcm carries the Firebase token, or empty when absent; status the message's new
        // status.
        val body = CommunicationStatusRequest(tokenFcm = userData.getFirebaseToken().orEmpty(), status = status)
        // The call runs on Dispatchers.IO through safeApiCall.
        return safeApiCall(Dispatchers.IO) { api.sendMessageStatus(userData.getLocale(), messageId, body) }
    }
    
    // Loads communication state and updates unreadCount only when the count is above zero.
    override suspend fun save(): Result<CommunicationState?> = handleResponse(
        api.loadCommunicationState(
            locale = userData.getLocale(),
            token = userData.getToken().orEmpty()
        ).awaitResponse()
    ).also { result ->
        result.onSuccess { it?.unreadCount?.let { count -> if (count > 0) unreadCount.value = count } }
    }
    
    // Returns the same live data as unreadCount, so observers see updates from save.
    override val cartCount: MutableLiveData<Int> get() = unreadCount
    
    override fun getProducts(tag: String): Flow<PagingData<MessageItem>> {
        // Pages of 50 items, without null placeholders for unloaded rows.
        val config = PagingConfig(pageSize = 50, enablePlaceholders = false)
        // Locale and token are read once, when getProducts is called.
        val locale = userData.getLocale()
        val token = userData.getToken().orEmpty()
        
        return Pager(
            config = config,
            pagingSourceFactory = { ProductSource(api, tag, locale, token) }
        ).flow
    }
    
}
