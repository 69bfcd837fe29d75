/*
 * Reads a signature's entry from the getter table, or null if absent.
 */
package unnamed

public object GetterLookup : Function2<PropertyCache<*, *>, MemberSignature, Any?> {
    override fun invoke(p1: PropertyCache<*, *>, p2: MemberSignature): Any? {
        return p1.getterValues[p2]
    }
}
