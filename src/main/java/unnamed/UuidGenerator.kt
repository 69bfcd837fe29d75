/*
 * Supplies UUIDs, one for each call to next.
 */
package unnamed

import java.util.UUID

interface UuidGenerator {
    fun next(): UUID
}
