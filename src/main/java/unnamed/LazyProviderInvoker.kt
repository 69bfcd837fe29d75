/*
 * Yields the current value of the registry source's holder each time it is invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LazyProviderInvoker(
    private val registry: EncoderRegistry,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return registry.source.holder().value()
    }
}
