/*
 * Reads a signature's entry from the property table, or null if absent.
 */
package unnamed

public object PropertyLookup : Function2<PropertyCache<*, *>, MemberSignature, Any?> {
    override fun invoke(p1: PropertyCache<*, *>, p2: MemberSignature): Any? {
        return p1.propertyValues[p2]
    }
}
