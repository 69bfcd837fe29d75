/*
 * Looks up the module's element type in a given descriptor's member scope and returns whatever
 * that lookup yields.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AnnotationTypeLambda(
    private val moduleBase: ModuleBase,
) : Lambda<Any?>(1), Function1<DescriptorWithSupertypes, Any?> {

    override fun invoke(descriptor: DescriptorWithSupertypes): Any? {
        return descriptor.getMemberScope().lookup(moduleBase.elementType())
    }
}
