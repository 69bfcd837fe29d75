package unnamed

import com.google.gson.annotations.SerializedName

// Reply of PersonalFlowApi.getFlow: the blocks of the personal feed.
data class PersonalFlow(
    @SerializedName("flow") val flow: FlowPart? = null
)
