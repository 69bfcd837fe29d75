/*
 * A parcelable product page that Gson fills from the "page", "category", "items" and "deal" JSON
 * fields, each of which may be null.
 */
package unnamed

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize data class ProductList(
    @SerializedName("page") val pageData: PageInfo?,
    @SerializedName("category") val category: Category?,
    @SerializedName("items") val products: List<ProductEntity>?,
    @SerializedName("deal") val deal: DealEntity?
) : Parcelable
