/*
 * Each time it is invoked, it resolves the owner's type and returns a descriptor of it.
 */
package unnamed

import java.lang.reflect.Type

class TypeLazyInitializer(private val owner: TypeReferenceHolder) : Function0<TypeDescriptor?> {
    override fun invoke(): TypeDescriptor {
        val type: Type = owner.resolveType()
        return TypeDescriptors.describe(type)
    }
}
