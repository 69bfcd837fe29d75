package unnamed

/**
 * A StateSource that also exposes its State through getState.
 */
interface StateProvider : StateSource
{
	fun getState(): State
}
