package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Paging of a list reply: the neighbouring pages and the last one.
@Parcelize
data class PageInfo(
    @SerializedName("prev_page") val prevPage: Int? = null,
    @SerializedName("next_page") val nextPage: Int? = null,
    @SerializedName("last_page") val lastPage: Int? = null
) : Parcelable
