package ua.callelix.intertop.data.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonName

/**
 * The token defaults to an empty string, so callers may omit it; null is also accepted.
 */
@Parcelize
data class SellerFeedbackRequest(
    @JsonName("token") val token: String? = "",
    @JsonName("account_number") val accountNumber: String,
    @JsonName("message") val message: String,
    @JsonName("ratings") val ratings: List<RatingRequest>,
): Parcelable
