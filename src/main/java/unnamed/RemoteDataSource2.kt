/*
 * Declares calls for messages and communication settings: a live cart count, the current token, a
 * paged message stream for a given token, and suspending calls that answer with Result or
 * ResultWrapper values.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.callelix.intertop.data.network.ResultWrapper

interface RemoteDataSource2 {
    val cartCount: LiveData<Int>

    val token: String?

    fun getProducts(token: String): Flow<PagingData<MessageItem>>

    /**
     * The suspending calls answer with the server's reply, or its error.
     */
    suspend fun remove(): kotlin.Result<List<CommunicationChannelEntity>?>

    suspend fun updateCredentials(messageId: String, status: String): ResultWrapper<Unit>

    suspend fun save(): kotlin.Result<CommunicationState?>
}

typealias CommunicationRepository = RemoteDataSource2
