package unnamed

import com.google.gson.annotations.SerializedName

// One block of the personal feed (FlowPart); the subclasses are the block kinds that
// FlowPartDeserializer picks by the block's id. A block may link to a screen or page.
open class BaseEntity {
    @SerializedName("link")
    var link: Link? = null

    data class Link(
        @SerializedName("url") val url: String? = null
    )
}
