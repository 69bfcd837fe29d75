/*
 * When invoked, lazily builds the CANNOT_COMPUTE_ERASED_BOUND error from the eraser's string form.
 */
package unnamed

internal class ErasedBoundMessageProvider(private val type: TypeBoundEraser) : () -> Any {
    override fun invoke(): Any = ErrorFactory.createError(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, type.toString())
}
