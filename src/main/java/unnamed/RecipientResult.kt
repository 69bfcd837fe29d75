package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the recipient calls of CheckOutApi: whether the call succeeded, and the saved recipient's id.
class RecipientResult(@SerializedName("result") val result: Saved? = null) {
    class Saved(@SerializedName("id") val id: String? = null)
}
