/*
 * Returns the receiver given at construction every time it is invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ReceiverGetter(
    private val receiver: Receiver,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return receiver
    }
}
