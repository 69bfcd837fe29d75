/*
 * Holds view models by string key; clear clears each, then empties the map.
 */
package unnamed

import androidx.lifecycle.ViewModel

class JobRegistry {
  val entries = LinkedHashMap<String, ViewModel>()
  fun clear() {
    for (vm in entries.values) {
      vm.clear()
    }
    entries.clear()
  }

}
