package unnamed

import android.view.View
import androidx.core.view.isVisible
import ua.callelix.intertop.R

/** Clicks inside a list row; [kind] 3 opens or closes a bank offer's prices (ProductListAdapter4). */
class HolderClickListener(
    private val holder: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The arrow follows the container, as onBindViewHolder draws it.
            3 -> {
                val b = (holder as ProductListAdapter4.ItemViewHolder).binding
                b.container.isVisible = !b.container.isVisible
                b.iconView.setImageResource(
                    if (b.container.isVisible) R.drawable.shape_arrow_open else R.drawable.shape_arrow_close
                )
            }
            else -> throw IllegalArgumentException("No click of kind $kind")
        }
    }
}
