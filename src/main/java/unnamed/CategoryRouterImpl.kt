package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ua.callelix.intertop.data.network.ResultWrapper
import ua.callelix.intertop.data.network.api.SellerApi
import ua.callelix.intertop.data.network.safeApiCall

/**
 * SellerApi behind CategoryRouter. Locale and token are read on every call, so a language change
 * or a sign-in applies to the next request; a missing token is sent as "".
 */
class CategoryRouterImpl(
    val api: SellerApi,
    val session: SystemSettingsStore
) : CategoryRouter {

    fun token() = session.getToken().orEmpty()

    /** The seller's page (SellerApi `sellers/{seller}`), by the seller's code. */
    suspend fun load(seller: String) = safeApiCall(Dispatchers.IO) { loadSeller(seller) }

    /** The marketplace's sellers (SellerApi `sellers`). */
    suspend fun loadSellers() = safeApiCall(Dispatchers.IO) { api.loadSellers(session.locale, token()) }

    override suspend fun getSellerCategories(seller: String, gender: String) =
        safeApiCall(Dispatchers.IO) { api.loadSellerCategories(session.locale, seller, gender, token()) }

    override suspend fun getGenderBySeller(seller: String) =
        safeApiCall(Dispatchers.IO) { api.getGenderBySeller(session.locale, seller, token()) }

    override fun loadReviews(
        sellerId: String,
        filter: Map<String, String>,
        onFirstPage: (SellerReviewsResponse) -> Unit
    ): Flow<PagingData<Review>> {
        // Each refresh builds a new source, which reads the locale and token again.
        return Pager(PagingConfig(pageSize = 50, enablePlaceholders = false)) {
            ReviewsPagingSource(api, sellerId, filter, session.locale, token(), onFirstPage)
        }.flow
    }
}
