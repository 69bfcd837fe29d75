/*
 * Int delegate that starts at -1 and, on each change, makes the adapter redraw both the old and
 * the new position.
 */
package unnamed

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AdapterNotifier(val source: SortAdapter) : ObservableProperty<Int>(-1) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        source.notifyItemChanged(oldValue)
        source.notifyItemChanged(newValue)
    }
}
