package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The wishlist's products of one type (a WishlistType key), page by page.
 */
interface WishlistLocalDataSource {

    fun getProducts(type: String): Flow<PagingData<ProductEntity>>
}
