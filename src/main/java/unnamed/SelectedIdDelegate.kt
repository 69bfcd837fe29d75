package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty

/** The selected row of [adapter]; changing it redraws the rows that were and are selected. */
class SelectedIdDelegate(private val adapter: RecyclerView.Adapter<*>) {
    private var selected = RecyclerView.NO_POSITION

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = selected

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        val old = selected
        selected = value
        if (old != RecyclerView.NO_POSITION) adapter.notifyItemChanged(old)
        if (value != RecyclerView.NO_POSITION) adapter.notifyItemChanged(value)
    }
}
