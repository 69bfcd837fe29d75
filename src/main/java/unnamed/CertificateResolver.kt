/*
 * Maps an X.509 certificate to another certificate, or to null.
 */
package unnamed

import java.security.cert.X509Certificate

public interface CertificateResolver {
    public fun resolve(cert: X509Certificate): X509Certificate?
}
