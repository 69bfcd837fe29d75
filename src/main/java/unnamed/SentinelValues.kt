/*
 * Shared marker objects for states and results, plus a three-argument function that ignores its
 * inputs and returns null.
 */
package unnamed

object SentinelValues
{
	object NullResultFunction : (Any?, Any?, Any?) -> Any?
	{
		override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null
	}

	val stateReg = Marker("STATE_REG")
	val stateCompleted = Marker("STATE_COMPLETED")
	val stateCancelled = Marker("STATE_CANCELLED")
	val noResult = Marker("NO_RESULT")
	val paramClause0 = Marker("PARAM_CLAUSE_0")
}
