/*
 * Shares one mutable pair of optional reflected Methods in sCached, which starts as null.
 */
package unnamed

import java.lang.reflect.Method

object ReflectionCache2 {
    class MethodPair(
        val primary: Method?,
        val secondary: Method?,
    ) {
    }

    var sCached: MethodPair? = null
}
