package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Clears keyboard focus when the RecyclerView is being dragged.
 *
 * @param host the fragment whose input view loses focus.
 */
class ScrollFocusListener(private val host: BrandsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This reacts only when a drag starts, not when settling or idle. Focus is cleared before
        // the keyboard is hidden.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val s = host.binding()
            val binding = s.searchField

            binding.clearFocus()
            host.requireActivity().hideKeyboard()
        }
    }
}
