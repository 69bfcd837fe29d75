package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the CertificateApi calls; callers read the certificates through data(). No screen reads
// a certificate's fields yet, so each stays as Gson reads it.
data class CertificateList(
    @SerializedName("items") private val items: List<Any>? = null
) {
    fun data() = items
}
