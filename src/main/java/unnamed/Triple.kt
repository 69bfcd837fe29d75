/*
 * Serializable three-value holder whose toString prints (first, second, third).
 */
package unnamed

import java.io.Serializable

data class Triple<out A, out B, out C>(
    val first: A,
    val second: B,
    val third: C
) : Serializable {
    override fun toString(): String = "($first, $second, $third)"
}
