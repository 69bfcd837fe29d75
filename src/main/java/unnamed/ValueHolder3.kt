package unnamed

/**
 * Combines TaskScope and ValueSender of T into one interface with no members of its own.
 */
interface ValueHolder3<T> : TaskScope, ValueSender<T>
