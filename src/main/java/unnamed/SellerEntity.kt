/*
 * Seller record read from JSON by Gson under the SerializedName keys; every field is nullable, so
 * absent keys leave null values.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so the record can be passed through Bundles.
 */
@Parcelize
data class SellerEntity(
    @SerializedName("id")
    val id: String?,

    @SerializedName("code")
    val code: String?,

    @SerializedName("label")
    val label: String?,

    @SerializedName("description")
    val description: Description?,

    @SerializedName("media")
    val media: BrandMedia?,

    @SerializedName("affiliates")
    val affiliates: BrandAffiliates?,

    @SerializedName("rating")
    val rating: SellerRatingEntity?,

    @SerializedName("about")
    val about: List<DetailEntity>?,

    @SerializedName("legal")
    val legal: List<DetailEntity>?
) : Parcelable
