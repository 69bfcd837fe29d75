/*
 * Listener pair notified when a StateSource opens or closes; NO_OP is one shared instance that
 * ignores both.
 */
package unnamed

interface StateListener {
    fun onOpened(state: StateSource)

    fun onClosed(state: StateSource)

    class NoOpStateListener : StateListener {
        companion object {
            val NO_OP = NoOpStateListener()
        }

        override fun onOpened(state: StateSource) {

        }

        override fun onClosed(state: StateSource) {

        }
    }
}
