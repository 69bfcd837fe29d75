package unnamed

import com.google.gson.annotations.SerializedName

// Reply of CommunicationApi.loadCommunicationState: how many notices are unread.
data class CommunicationState(
    @SerializedName("unread_count") val unreadCount: Int? = null
)
