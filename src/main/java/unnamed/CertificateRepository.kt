package unnamed

import java.util.HashMap
import ua.callelix.intertop.data.network.api.CertificateApi
import ua.callelix.intertop.data.network.safeApiCall

class CertificateRepository(val api: CertificateApi, val tokenStore: Preferences) : BaseRepository(), CertificateSource {
    override suspend fun fetchCertificate(s: String): Any? {
        val m = HashMap<String, String>()
        val s1 = tokenStore.getToken()
        // The token key is always sent, empty when no token is stored.
        m["token"] = s1 ?: ""
        m["source"] = s

        // s is sent as the source parameter.
        return safeApiCall(qf1.d, FetchCertificateCall(this, m, null))
    }

    override suspend fun loadCertificates(): Any? {
        return safeApiCall(qf1.d, LoadCertificatesCall(this, null))
    }
}
