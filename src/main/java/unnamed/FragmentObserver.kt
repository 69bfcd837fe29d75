/*
 * An observer callback for a fragment whose behaviour is chosen by kind. Kind 0 takes a nullable
 * count and toggles a single row at adapter position 0. Any other kind takes a nullable message
 * and shows it in place of the loading views.
 */
package unnamed

class FragmentObserver(
    private val fragment: MyIntertopFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val integer = value as Int?
                if (integer != null) {
                    val adapter = fragment.adapter
                    // Zero removes the leading row only if it is present, so repeated zeros send
                    // no second removal notice.
                    if (integer.toInt() == 0) {
                        if (adapter.hasSelection) {
                            adapter.hasSelection = false
                            adapter.notifier.onItemRangeRemoved(0, 1)
                        }
                    } else {
                        // A nonzero value stores the selected index and inserts the row only once.
                        // Later nonzero values while the row is shown leave selectedIndex
                        // unchanged.
                        if (!adapter.hasSelection) {
                            adapter.selectedIndex = (integer as Int).toInt()
                            adapter.hasSelection = true
                            adapter.notifier.onItemRangeInserted(0, 1)
                        }
                        // Runs for every nonzero value, so the row at position 0 is brought into
                        // view.
                        fragment.getBinding3().recycler.scrollToPosition(0)
                    }
                }
            }
            else -> {
                val s = value as String?
                if (s != null) {
                    fragment.getBinding3().swipeRefresh.setRefreshing(false)
                    // 8 and 0 are View.GONE and View.VISIBLE: the progress view is hidden and the
                    // container is shown.
                    fragment.getBinding3().progress.setVisibility(8)
                    fragment.getBinding3().container.setVisibility(0)
                    val f1 = fragment.getBinding3().messageView
                    // An empty message falls back to a string resource instead of showing blank
                    // text.
                    if (s.length == 0) {
                        f1.text = fragment.requireContext().getString(2131951867)
                    } else {
                        f1.text = s
                    }
                    // expandWithDefaults is called only while the message view is still gone.
                    if (fragment.getBinding3().messageView.visibility == 8) {
                        FlagPropertyType.expandWithDefaults(f1)
                    }
                }
            }
        }
    }
}
