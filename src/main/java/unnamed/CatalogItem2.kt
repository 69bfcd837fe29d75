package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A gift certificate of the buyer that may pay part of the order. */
@Parcelize
data class CatalogItem2(
    @SerializedName("id") val id: String? = null,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("price") val price: CertificatePrice? = null
) : Parcelable

/** The face value of a certificate. */
@Parcelize
data class CertificatePrice(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("currency") val currency: Currency2? = null
) : Parcelable
