/*
 * Keeps the LiveData sources of one database in a set that compares them by identity, not equals.
 */
package unnamed

import java.util.Collections
import java.util.IdentityHashMap

internal class TrackedFlowRegistry(
    public val database: RoomDatabase,
) {
    public val trackedFlows: MutableSet<LiveDataSource<*>> =
        Collections.newSetFromMap(IdentityHashMap())
}
