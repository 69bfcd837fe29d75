/*
 * Contract for registering and unregistering callbacks of Payload.
 */
package unnamed

interface CallbackHolder {
    fun addCallback(callback: Callback<Payload>)

    fun removeCallback(callback: Callback<Payload>)
}
