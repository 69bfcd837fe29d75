package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// One delivery type of a delivery service.
@Parcelize
data class OptionAttribute(
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null
) : Parcelable
