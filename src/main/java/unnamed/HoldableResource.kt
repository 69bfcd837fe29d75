/*
 * Tracks a held flag; release detaches the store and returns true only when tryClear succeeds.
 */
package unnamed

class HoldableResource(val store: ResourceStore) : Holdable {
    val holdCounter = AtomicFlags.create(false)

    override fun isHeld(): Boolean = holdCounter.isSet()

    override fun release(): Boolean {
        return if (holdCounter.tryClear()) {
            store.detach(null)
            true
        } else {
            false
        }
    }
}
