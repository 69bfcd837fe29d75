package unnamed

/**
 * A function that tells whether it is suspending.
 */
interface SuspendableFunction<OutT> : CallableInfo<OutT>, FunctionInvoker<OutT> {
    /** Whether the associated function implementation is suspending or not. */
    override val isSuspend: Boolean
}
