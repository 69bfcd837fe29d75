package unnamed

import com.google.gson.annotations.SerializedName

// Reply of CheckOutApi.getCheckOutForm; callers pass it on whole. The payment types are what the
// profile's payment methods page lists.
class CheckOutForm(
    @SerializedName("payment") val payment: List<FormOption>? = null
) {
    /** A payment type of the form: its id and the text shown for it. */
    class FormOption(
        @SerializedName("id") val id: String? = null,
        @SerializedName("label") val label: String? = null
    )
}
