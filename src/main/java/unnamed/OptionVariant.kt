package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// One office or point of a delivery service.
@Parcelize
data class OptionVariant(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null
) : Parcelable
