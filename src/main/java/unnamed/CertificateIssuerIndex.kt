/*
 * Finds, among a fixed set of certificates, the one that issued a given certificate. The
 * constructor groups the certificates by subject name, keeping insertion order. resolve takes the
 * group whose subject equals the certificate's issuer name and returns the first member whose
 * public key verifies the certificate's signature.
 */
package unnamed

import java.security.cert.X509Certificate
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

class CertificateIssuerIndex(
    vararg certificates: X509Certificate,
) : CertificateResolver {
    val subjectToCertificates = linkedMapOf<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        certificates.forEach {
            val subject = it.subjectX500Principal
            // Certificates that share a subject go into one set, and an equal certificate passed
            // twice is kept once.
            subjectToCertificates.getOrPut(subject) { linkedSetOf() } += it
        }
    }

    override fun resolve(certificate: X509Certificate): X509Certificate? {
        val issuer = certificate.issuerX500Principal
        // Gives null when no certificate has a matching subject.
        val candidates = subjectToCertificates[issuer] ?: return null
        return candidates.firstNotNullOfOrNull {
            try {
                certificate.verify(it.publicKey)
                it
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Equality and hash depend only on the grouped map.
     */
    override fun equals(other: Any?): Boolean = (other === this) || (other is CertificateIssuerIndex && other.subjectToCertificates == subjectToCertificates)

    override fun hashCode(): Int = subjectToCertificates.hashCode()
}
