/*
 * RecyclerView holder that keeps a row binding and uses the binding's root view as its item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: RowBinding) : RecyclerView.ViewHolder(binding.root) {

    internal companion object {
        const val INITIAL_VALUE = 0
    }
}
