package unnamed

/** A screen event that a dispatcher case accepts and drops. */
open class UiEvent
