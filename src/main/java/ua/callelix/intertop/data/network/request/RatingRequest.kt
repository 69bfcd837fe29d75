/*
 * Parcelable Gson request body that sends a code and its value, both as strings, under keys code
 * and value.
 */
package ua.callelix.intertop.data.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingRequest(
    @SerializedName("code")
    val code: String,

    @SerializedName("value")
    val value: String,
) : Parcelable
