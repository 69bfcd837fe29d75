package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields may be null; Parcelize generates the parcel code from this constructor.
 */
@Parcelize
data class ColorEntity(
    @ty5("id") val id: String?,
    @ty5("label") val label: String?,
    @ty5("value") val value: String?,
    @ty5("icon") val icon: BrandImage?,
    @ty5("tint") val tint: DetailEntity?
) : Parcelable
