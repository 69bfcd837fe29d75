package unnamed

/**
 * Holds two [Slot]s together with the latest [SessionValue.Listener].
 */
class SessionHolder {

    /**
     * Keeps the latest value and forwards every non-null value to [channel].
     */
    inner class Slot {
        var value: SessionValue? = null
            set(value) {
                field = value
                value?.let {
                    // Null is stored but never sent. trySend's result is ignored, so a refused
                    // value is kept only in field.
                    channel.trySend(it)
                }
            }

        val channel = bufferedChannel(2)
    }

    inner class Channels {
        val buffer = Dispatcher2(22)

        var listener: SessionValue.Listener? = null

        val first = Slot()

        val second = Slot()
    }

    val state = Channels()
}
