package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The catalog category a product belongs to, with its subcategories; the product card links to
 * similar categories from it.
 */
@Parcelize
data class CategoryData(
    @SerializedName("category") val category: Category? = null,
) : Parcelable
