package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the CertificateApi calls; callers read the certificates through data().
data class CertificateList(
    @SerializedName("items") private val items: List<Certificate>? = null
) {
    fun data() = items
}
