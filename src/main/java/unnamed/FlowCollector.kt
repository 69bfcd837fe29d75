package unnamed

/** Receives the values emitted by a flow. */
fun interface FlowCollector<in T> {
    /**
     * This suspends, so a collector can await work or throw to stop collection.
     */
    suspend fun emit(value: T)
}
