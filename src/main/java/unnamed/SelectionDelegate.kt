package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A single-choice adapter's selected position (-1: none): a change redraws the row that lost the
 * selection and the row that got it.
 */
class SelectionDelegate(
    private val adapter: RecyclerView.Adapter<*>,
) : ReadWriteProperty<Any?, Int> {
    private var position = RecyclerView.NO_POSITION

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = position

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        val old = position
        position = value
        if (old == value) return
        if (old >= 0) adapter.notifyItemChanged(old)
        if (value >= 0) adapter.notifyItemChanged(value)
    }
}
