/*
 * Carries a seller feedback submission (account number, message, ratings and an optional token),
 * which Gson serializes under snake_case keys and which can be passed as a Parcelable.
 */
package ua.callelix.intertop.data.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
@Parcelize
data class SellerFeedbackRequest(
    @SerializedName("token") val token: String? = "",
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("message") val message: String,
    @SerializedName("ratings") val ratings: List<RatingRequest>,
): Parcelable
