package ua.callelix.intertop.data.network.api

import java.util.HashMap

import unnamed.Body
import unnamed.CertificateList
import retrofit2.http.GET as MethodLabel
import unnamed.POST
import unnamed.Path
import unnamed.Query

interface CertificateApi {

    @MethodLabel("{locale}/user/certificates")
    suspend fun loadCertificates(
        @Path("locale") locale: String,
        @Query("token") token: String
    ): CertificateList

    /**
     * Same path as loadCertificates. Adding returns a CertificateList, the same type that loading
     * returns.
     */
    @POST("{locale}/user/certificates")
    suspend fun addCertificate(
        @Path("locale") locale: String,
        @Body body: HashMap<String, String>
    ): CertificateList

}
