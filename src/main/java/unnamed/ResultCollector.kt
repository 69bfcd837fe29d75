/*
 * initState resolves each member's visibility and then appends it to collected. copyState records
 * e1 under OverrideKey, on class descriptors only.
 */
package unnamed

class ResultCollector(@JvmField val collected: ArrayList<MemberDescriptor>) : ValueHandler(5) {
    override fun initState(b: MemberDescriptor) {
        OverrideUtil.resolveVisibility(b, null)
        collected.add(b)
    }

    override fun copyState(e1: MemberDescriptor, e2: MemberDescriptor) {
        if (e2 is ClassDescriptor) e2.putUserData(OverrideKey, e1)
    }
}
