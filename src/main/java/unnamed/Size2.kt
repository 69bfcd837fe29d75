package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Size of a product position.
@Parcelize
data class Size2(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("stock") val stock: Int? = null,
    @SerializedName("sort_order") val sortOrder: Int? = null,
    @SerializedName("specifications") val specifications: List<SizeSpecification>? = null
) : Parcelable {
    // A size counts once the server has given its id.
    val isValid: Boolean
        get() = id != null
}
