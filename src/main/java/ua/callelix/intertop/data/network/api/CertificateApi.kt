/*
 * Loads and adds user certificates with suspend calls, and both return the full CertificateList.
 * addCertificate sends a string-only map and declares no separate token parameter.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.CertificateList
import retrofit2.http.GET
interface CertificateApi {

    @GET("{locale}/user/certificates")
    suspend fun loadCertificates(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): CertificateList

    @POST("{locale}/user/certificates")
    suspend fun addCertificate(
        @Path("locale") locale: String,
        @Body body: HashMap<String, String>
    ): CertificateList

}
