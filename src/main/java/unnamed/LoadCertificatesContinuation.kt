package unnamed

class LoadCertificatesContinuation(
    private val repository: CertificateRepository
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val s = repository.tokenStore.locale
        // A missing token is sent as an empty string.
        val s1 = repository.tokenStore.token ?: ""
        return api.loadCertificates(s, s1).data()
    }
}
