/*
 * Gson request body for a product card analytics event, carrying token, device id, event name and
 * component id under snake_case keys; also parcelable.
 */
package ua.callelix.intertop.data.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsProductCardRequest(
    @SerializedName("token")
    val token: String,

    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("event_name")
    val eventName: String,

    @SerializedName("component_id")
    val componentId: String,
) : Parcelable
