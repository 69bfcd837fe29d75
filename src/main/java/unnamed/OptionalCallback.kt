/*
 * Callback whose single method defaults to doing nothing, so implementers may skip it.
 */
package unnamed

interface OptionalCallback {
    fun onCallback() {
    }
}
