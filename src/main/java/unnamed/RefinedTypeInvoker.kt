/*
 * A no-argument function returning the owner's computation result refined by kotlinTypeRefiner.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RefinedTypeInvoker(private val kotlinTypeRefiner: KotlinTypeRefiner, private val owner: LazyType) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return kotlinTypeRefiner.refineType(owner.computation())
    }
}
