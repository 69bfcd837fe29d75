/*
 * Represents a generic array type by its component type alone. Equality matches any
 * GenericArrayType with an equal component, the hash is the component's, and the name appends "[]"
 * to typeToString of the component.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class ArrayTypeImpl(@JvmField val componentType: Type) : GenericArrayType, Type {
    override fun equals(other: Any?): Boolean {
        val elementType = (other as? GenericArrayType)?.genericComponentType
        return this.componentType == elementType
    }

    override fun hashCode(): Int {
        return componentType.hashCode()
    }

    override fun getGenericComponentType(): Type = componentType

    override fun getTypeName(): String {
        return typeToString(componentType) + "[]"
    }

    override fun toString(): String {
        return typeName
    }
}
