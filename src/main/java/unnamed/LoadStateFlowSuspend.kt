package unnamed

// Suspend-лямбда, що повертає протилежне значення прапорця.
val loadStateFlowSuspend: suspend (Boolean) -> Boolean = { !it }
