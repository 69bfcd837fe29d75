package unnamed

import androidx.datastore.core.CorruptionException

/**
 * Holds a [handler] for a [CorruptionException].
 */
class CorruptionHandler<T>(
    val handler: (CorruptionException) -> T
)
