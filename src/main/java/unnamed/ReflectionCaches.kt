/*
 * Holds class-keyed caches of reflection helpers, one giving a ClassReflector and one giving a
 * ConstructorReflector per class. The second init block builds further wrappers whose lambdas take
 * the ClassReflector from the class cache and build a type from it.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

internal object ReflectionCaches {
    init {
        // The value is not used; only the read itself happens here.
        ClassValueSupport.KIND
    }

    @JvmField
    val classCache = CacheWrapper { type: Class<*> -> ClassReflector(type) }

    @JvmField
    val memberCache = CacheWrapper { type: Class<*> -> ConstructorReflector(type) }

    init {
        CacheWrapper { type: Class<*> ->
            val values = classCache.values
            // Reads first, computes on a miss, then calls putIfAbsent. If another thread stored a
            // value first, that stored value replaces the fresh one, so racing lookups end with
            // the same reflector.
            var cached = values[type]
            if (cached == null) {
                cached = classCache.compute(type)
                val previous = values.putIfAbsent(type, cached)
                if (previous != null) {
                    cached = previous
                }
            }
            ReflectedTypes.createType(cached as ClassReflector<*>, EmptyItems.INSTANCE, false, EmptyItems.INSTANCE)
        }
        CacheWrapper { type: Class<*> ->
            val values = classCache.values
            var cached = values[type]
            if (cached == null) {
                cached = classCache.compute(type)
                val previous = values.putIfAbsent(type, cached)
                if (previous != null) {
                    cached = previous
                }
            }
            // Same lookup as above; only the third createType argument differs, true here instead
            // of false.
            ReflectedTypes.createType(cached as ClassReflector<*>, EmptyItems.INSTANCE, true, EmptyItems.INSTANCE)
        }
        CacheWrapper { _: Class<*> -> ConcurrentHashMap<Any, Any>() }
    }
}
