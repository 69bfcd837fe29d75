/*
 * Adapts OkHttp TLS sockets backed by Conscrypt: it turns on session tickets and ALPN for them and
 * reads back the negotiated protocol, and it does nothing for other sockets. Whether Conscrypt can
 * be used is decided once, in the companion object. FACTORY uses that flag so that it hands a new
 * adapter only to Conscrypt sockets.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

class ConscryptPlatform : SocketAdapter {
    override fun isSupported(): Boolean = ConscryptPlatform.conscryptAvailable

    override fun isConscrypt(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            // Platform.alpnProtocolNames turns the protocol list into the ALPN names that
            // Conscrypt offers during the handshake.
            val names = Platform.alpnProtocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(socket, names)
        }
    }

    /**
     * Returns the protocol agreed through ALPN, or null for sockets that are not Conscrypt
     * sockets.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? = when {
        isConscrypt(socket) -> Conscrypt.getApplicationProtocol(socket)
        else                -> null
    }

    /** Conscrypt version check. */
    object VersionCheck {
        /**
         * Checks that the available Conscrypt version is at least 2.1.0.
         */
        fun isSupportedVersion(): Boolean {
            val version = Conscrypt.version() ?: return false
            // Compares major, then minor, then patch. Version 3.0.0 passes, 2.0.5 fails at the
            // minor step, and any 2.1.x reaches the patch step and passes.
            return if (version.major() != 2) {
                version.major() > 2
            } else if (version.minor() != 1) {
                version.minor() > 1
            } else {
                version.patch() >= 0
            }
        }
    }

    companion object {

        val conscryptAvailable = try {
            // Loading the Version class without initializing it probes the classpath first. If
            // Conscrypt is absent, the class-loading errors caught below give false instead of a
            // crash.
            Class.forName(
                    "org.conscrypt.Conscrypt\$Version",
                    false,
                    ConscryptPlatform.VersionCheck::class.java.classLoader)

            Conscrypt.isAvailable() && VersionCheck.isSupportedVersion()
        } catch (ignored: NoClassDefFoundError) {
            false
        } catch (ignored: ClassNotFoundException) {
            false
        }

        val FACTORY: DeferredSocketAdapter.SocketAdapterFactory =  object : DeferredSocketAdapter.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean = conscryptAvailable && Conscrypt.isConscrypt(sslSocket)

            override fun buildAdapter(sslSocket: SSLSocket): SocketAdapter = ConscryptPlatform()
        }
    }

}
