package unnamed

import com.google.gson.annotations.SerializedName

// Reply of SellerApi.loadReviewsBySeller: one page of reviews.
data class SellerReviewsResponse(
    @SerializedName("reviews") val reviews: List<Review> = emptyList(),
    @SerializedName("pagination") val pagination: PageInfo? = null
)
