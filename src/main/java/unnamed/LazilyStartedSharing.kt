/*
 * Emits a single START command the first time the subscriber count rises above zero, and emits no
 * other command.
 */
package unnamed

class LazilyStartedSharing : Dispatchers3 {

    override fun command(subscriptionCount: ReadonlyState<Int>): Source<SharingCommand> = BlockSource { collector ->
        val channel = StartFlag()
        subscriptionCount.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                if (value <= 0) return
                // The flag keeps later positive counts from repeating the start.
                if (channel.element) return
                channel.element = true
                collector.emit(SharingCommand.START)
            }
        })
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
