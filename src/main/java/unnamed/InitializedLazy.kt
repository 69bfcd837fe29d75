/*
 * A LazyValue whose value is already computed when it is constructed; toString shows that value.
 */
package unnamed

import java.io.Serializable

class InitializedLazy<T>(override val value: T) : LazyValue<T>, Serializable {
    override fun toString(): String = value.toString()
}
