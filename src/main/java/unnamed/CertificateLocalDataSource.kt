package unnamed

/**
 * The user's gift certificates: [loadCertificates] lists them, [fetchCertificate] adds one by its
 * code. Both answer with the ResultWrapper of safeApiCall.
 */
interface CertificateLocalDataSource {
    suspend fun fetchCertificate(s: String): Any?

    suspend fun loadCertificates(): Any?
}
