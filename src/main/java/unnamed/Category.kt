package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// A catalog category with its sub-categories, as the listing and catalog screens open it.
@Parcelize
data class Category(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("params") val params: Map<String,String>? = null,
    @SerializedName("children") val children: List<Category>? = null,
    @SerializedName("saved") val saved: Boolean? = null,
    @SerializedName("media") val media: BrandMedia? = null,
    // A seller's catalogue: the node's gender (type), its catalogue link and subcategory code.
    @SerializedName("type") val type: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("subcategory") val subcategory: String? = null
) : Parcelable
