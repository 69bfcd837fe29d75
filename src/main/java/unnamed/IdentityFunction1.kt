/*
 * A one-argument function that returns its FunctionDescriptor unchanged, shared as a single static
 * INSTANCE built with arity 1.
 */
package unnamed

class IdentityFunction1(arity: Int) : ArityLambda(arity), Function1<FunctionDescriptor, FunctionDescriptor> {
    override fun invoke(p1: FunctionDescriptor): FunctionDescriptor {
        var it = p1
        return it
    }

    companion object {
        @JvmField
        val INSTANCE: IdentityFunction1 = IdentityFunction1(1)
    }
}
