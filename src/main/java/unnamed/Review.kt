package unnamed

import com.google.gson.annotations.SerializedName

// One review of a seller.
data class Review(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: Description? = null,
    @SerializedName("rating") val rating: SellerRatingScoreEntity? = null
)
