/*
 * A predicate that reports whether a MemberDescriptor is open, shared as one instance.
 */
package unnamed

class GetValueFunction : Function1<MemberDescriptor, Boolean> {

    override fun invoke(p1: MemberDescriptor): Boolean {

        return p1.isOpen
    }

    companion object {

        val instance = GetValueFunction()

    }

}
