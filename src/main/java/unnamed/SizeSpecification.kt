package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One measurement of a size (e.g. foot length), shown under the size picker once the size is
 * chosen.
 */
@Parcelize
data class SizeSpecification(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null,
) : Parcelable
