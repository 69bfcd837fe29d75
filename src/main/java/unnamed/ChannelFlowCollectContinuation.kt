package unnamed

/** Suspend body that hands the collector to ChannelFlow.collectTo. */
class ChannelFlowCollectContinuation(private val channelFlow: ChannelFlow<Any>) {
    /**
     * Suspends until collectTo returns, which ends when the collection completes or fails.
     */
    suspend operator fun invoke(collector: SharedCollection) {
        channelFlow.collectTo(collector)
    }
}
