/*
 * calculateMapCapacity sizes a hash map for expectedSize entries at load factor 0.75, so 12 gives
 * 17. Negatives pass through, values below 3 add one, and 2^30 upward gives Integer.MAX_VALUE.
 * mapOfPair wraps Collections.singletonMap, which rejects changes.
 */
package unnamed

import java.util.Collections

open class MapFactory : EmptyBase {

    constructor() : super(0)

    constructor(ignored: Int) : super(0)

    companion object {
        @JvmStatic
        fun calculateMapCapacity(expectedSize: Int): Int {
            if (expectedSize < 0)
                return expectedSize
            if (expectedSize < 3) {
                return expectedSize + 1
            }
            if (expectedSize < 1073741824) {
                return (expectedSize / 0.75f + 1.0f).toInt()
            }
            return Integer.MAX_VALUE

        }

        @JvmStatic
        fun <K : Any?, V : Any?> mapOfPair(pair: Pair<K, V>): MutableMap<K, V> {
            return Collections.singletonMap(pair.first, pair.second)

        }
    }


}
