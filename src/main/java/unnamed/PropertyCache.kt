/*
 * Three tables keyed by member signature for one class; GetterLookup and PropertyLookup each read
 * one value table.
 */
package unnamed

import java.util.HashMap

public class PropertyCache<A, C>(
    @JvmField val declarations: HashMap<MemberSignature, A>,
    @JvmField val propertyValues: HashMap<MemberSignature, C>,
    @JvmField val getterValues: HashMap<MemberSignature, C>,
) : MemberCache.Tables<A>()
