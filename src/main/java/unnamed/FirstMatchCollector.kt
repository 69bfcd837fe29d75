/*
 * Walk handler that stores in the shared holder the first visited member passing the predicate and
 * ignores later matches. isEmpty reports whether nothing has been stored yet.
 */
package unnamed

class FirstMatchCollector(
    @JvmField val holder: ContextHolder<CallableMember>,
    @JvmField val predicate: (CallableMember) -> Boolean,
) : GraphWalker.NodeHandler<CallableMember, CallableMember?>() {
    override fun getItem(): CallableMember? {
        return holder.element
    }

    override fun accept(element: CallableMember) {
        if (holder.element == null && predicate(element)) holder.element = element
    }

    override fun isEmpty(element: CallableMember): Boolean = holder.element == null
}
