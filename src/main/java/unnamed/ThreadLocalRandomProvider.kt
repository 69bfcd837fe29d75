/*
 * Supplies a separate Random per thread, created on that thread's first read of current.
 */
package unnamed

import java.util.Random

internal class ThreadLocalRandomProvider : RandomProvider() {
    override val current: Random
        get() = randomThreadLocal.get()

    val randomThreadLocal = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
