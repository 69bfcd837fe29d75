/*
 * Parcelable model that Gson fills from the rating, observable_id and unobservable_id keys; every
 * field may be null.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
public data class BrandAffiliates(
    @SerializedName("rating")
    val rating: Double?,

    @SerializedName("observable_id")
    val observableId: String?,

    @SerializedName("unobservable_id")
    val unobservableId: String?,
) : Parcelable
