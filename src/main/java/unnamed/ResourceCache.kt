/*
 * Keeps a source, a dispatcher, and a concurrent ClassId-to-LookupScope map.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ResourceCache(
    val source: ResourceSource,
    val dispatcher: ResourceDispatcher,
) {
    val entries =
        ConcurrentHashMap<ClassId, LookupScope>()
}
