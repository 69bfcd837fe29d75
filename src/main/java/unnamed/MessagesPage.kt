/*
 * Gson-mapped page of message items with page info that may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MessagesPage(
    @SerializedName("page")
    var page: PageInfo?,
    @SerializedName("items")
    var items: List<MessageItem>
)
