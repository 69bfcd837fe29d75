/*
 * Holds an insertion-ordered map of closeable entries, an ordered key set, a lock object and a
 * closed flag. Its companion closes a nullable resource and hands any exception from close to
 * Conversions.throwWrapped.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.LinkedHashSet

internal class ClosableRegistry {
    val entries = LinkedHashMap<Any, AutoCloseable>()
    val keys = LinkedHashSet<Any>()
    val lock = ViewFinder()

    /**
     * Volatile, so a write made by one thread is seen by other threads without holding the lock.
     */
    @Volatile
    var closed: Boolean = false

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ex: Exception) {
                    Conversions.throwWrapped(ex)
                }
            }
        }
    }
}
