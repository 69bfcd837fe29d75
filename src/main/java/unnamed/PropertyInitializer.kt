/*
 * A no-argument function that, when invoked, maps field to propertyDescriptor in the owner's cache
 * handler and returns null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PropertyInitializer(private val owner: PropertyResolver<*, *>, private val field: FieldDescriptor, private val propertyDescriptor: PropertyDescriptor) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        owner.cache.store.handler[field] = propertyDescriptor
        return null
    }
}
