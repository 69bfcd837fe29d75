/*
 * A StateSource that also returns a State on request.
 */
package unnamed

internal interface StateProvider : StateSource
{
	fun getState(): State
}
