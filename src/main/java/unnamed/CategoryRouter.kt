package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.callelix.intertop.data.network.ResultWrapper

/**
 * The seller's catalog and reviews, as the seller screens ask for them.
 */
interface CategoryRouter {

    suspend fun getSellerCategories(seller: String, gender: String): ResultWrapper<SellerCategories?>

    suspend fun getGenderBySeller(seller: String): ResultWrapper<SellerCategories?>

    /**
     * Pages of the seller's reviews; onFirstPage gets the whole reply of each first page.
     */
    fun loadReviews(
        sellerId: String,
        filter: Map<String, String>,
        onFirstPage: (SellerReviewsResponse) -> Unit
    ): Flow<PagingData<Review>>
}
