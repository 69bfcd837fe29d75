/*
 * Parcelable request body that sends the FCM token under token_fcm, with an optional status that
 * defaults to null.
 */
package ua.callelix.intertop.data.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunicationStatusRequest(
    @SerializedName("token_fcm")
    val tokenFcm: String,

    @SerializedName("status")
    val status: String? = null,
) : Parcelable
