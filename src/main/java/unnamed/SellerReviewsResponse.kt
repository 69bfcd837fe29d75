package unnamed

import com.google.gson.annotations.SerializedName

// Reply of SellerApi.loadReviewsBySeller: one page of reviews and the sections they can be filtered by.
data class SellerReviewsResponse(
    @SerializedName("reviews") val reviews: List<Review> = emptyList(),
    @SerializedName("pagination") val pagination: PageInfo? = null,
    @SerializedName("sortings") val sortings: List<FilterEntity>? = null
)
