/*
 * Passes incoming events to the channel registered under the event's channel code, sending the
 * event type and session flag as a payload.
 */
package unnamed

class ChannelRegistry : EventListener {
    private val lock = Any()
    private val callbacks = mutableMapOf<MetadataKey, ChannelEntry>()

    override fun `onEvent`(
        eventType: Int,
        channelCode: String,
        sessionPresent: Boolean
    ) {
        val entry: ChannelEntry
        // Only the map lookup runs under the lock. An unknown code returns without posting, and
        // the post happens outside the lock.
        synchronized(lock) {
            entry = callbacks[MetadataKey(channelCode)] ?: return
        }

        entry.channel.post(
            EventPayload.Event(
                eventType,
                sessionPresent
            )
        )
    }
}
