/*
 * Holds a mutable map that lives as long as the view model.
 */
package unnamed

import androidx.lifecycle.ViewModel

class CacheViewModel : ViewModel() {
    val cache = mutableMapOf<Any, Any>()
}
