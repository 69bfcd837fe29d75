package unnamed

/** Collects this flow, discarding its values. */
suspend fun ValueFlow<Any?>.launchInCollect() {
    // Returns only when collection ends; every emitted value is dropped.
    collect(DiscardingCollector)
}
