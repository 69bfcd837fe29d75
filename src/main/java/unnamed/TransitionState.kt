package unnamed

/**
 * State of a transition: idle, or in progress with the latest event and its direction.
 */
sealed class TransitionState {
    object Idle : TransitionState() {
        override fun toString(): String = "Idle()"
    }

    data class InProgress(val latestEvent: TransitionEvent, val direction: Int) : TransitionState() {
        /**
         * Combines the same two fields that the generated equals compares, so equal states hash
         * equally.
         */
        override fun hashCode(): Int = direction * 31 + latestEvent.hashCode()
    }
}
