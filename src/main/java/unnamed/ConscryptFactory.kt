/*
 * Recognises SSL sockets whose class sits in the com.google.android.gms.org.conscrypt package and
 * builds an adapter around the OpenSSLSocketImpl class in their hierarchy.
 */
package unnamed

import javax.net.ssl.SSLSocket

class ConscryptFactory : LazySocketAdapter.Factory {

    override fun isSupported(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun createAdapter(socket: SSLSocket): SocketAdapter? {
        val conscryptClass = socket.javaClass
        var context: Class<*> = conscryptClass
        // Walks up from the socket's own class to the first class whose simple name is
        // OpenSSLSocketImpl, and the adapter is built on that class, not on the subclass.
        while (context.simpleName != OPEN_SSL_SOCKET_CLASS) {
            context = context.superclass ?: run {
                StringFormatter.fail(
                    SignatureBuilder.concat(
                        conscryptClass,
                        "No OpenSSLSocketImpl superclass of socket of type ",
                    ),
                )
                // Reaching the top of the hierarchy without a match reports a failure and yields
                // no adapter.
                return null
            }
        }
        return ConscryptSocketAdapter(context)
    }

    companion object {
        private const val OPEN_SSL_SOCKET_CLASS = "OpenSSLSocketImpl"
    }
}
