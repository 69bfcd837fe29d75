/*
 * Gson request body that pairs a token with the device id under keys token and device_id, and is
 * parcelable.
 */
package ua.callelix.intertop.data.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsInitializerRequest(
    @SerializedName("token")
    val token: String,

    @SerializedName("device_id")
    val deviceId: String
) : Parcelable
