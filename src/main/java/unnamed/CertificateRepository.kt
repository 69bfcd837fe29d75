/*
 * Repository that sends certificate requests through CertificateApi inside safeApiCall on
 * Dispatchers.IO. The add request also carries the stored token and locale.
 */
package unnamed

import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import ua.callelix.intertop.data.network.api.CertificateApi
import ua.callelix.intertop.data.network.safeApiCall

class CertificateRepository(val api: CertificateApi, val tokenStore: Preferences) : BaseRepository(), CertificateLocalDataSource {
    override suspend fun fetchCertificate(s: String): Any? {
        val m = HashMap<String, String>()
        val s1 = tokenStore.getToken()
        // A null token is sent as an empty value, so the map always carries both keys.
        m["token"] = s1 ?: ""
        m["source"] = s

        return safeApiCall(Dispatchers.IO) { api.addCertificate(tokenStore.locale, m) }
    }

    override suspend fun loadCertificates(): Any? {
        return safeApiCall(Dispatchers.IO) { LoadCertificatesContinuation(this)() }
    }
}
