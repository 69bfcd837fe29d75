/*
 * A plan for a connection already in place. isConnected is always true and getRequest returns the
 * wrapped connection, while connect, establish, retry and cancel each throw IllegalStateException.
 */
package unnamed

class NoRetryPolicy(@JvmField val request: PooledConnection) : ConnectionPlanner.Plan {
    override fun getRequest(): PooledConnection = request

    override fun connect(): ConnectionPlanner.ConnectResult = throw IllegalStateException("already connected")

    override fun isConnected(): Boolean = true

    override fun retry(): ConnectionPlanner.Plan = throw IllegalStateException("unexpected retry")

    override fun cancel(): Unit = throw IllegalStateException("unexpected cancel")

    override fun establish(): ConnectionPlanner.ConnectResult = throw IllegalStateException("already connected")
}
