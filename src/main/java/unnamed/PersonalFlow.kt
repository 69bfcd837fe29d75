package unnamed

import com.google.gson.annotations.SerializedName

// Reply of PersonalFlowApi.getFlow: the blocks of the personal feed, and the details that
// PersonalFlowViewModel lists with it (the recent searches).
data class PersonalFlow(
    @SerializedName("flow") val flow: FlowPart? = null,
    @SerializedName("details") val details: List<DetailEntity>? = null
)
