/*
 * Toggles a row's tick on click and keeps the fragment's list of ticked ids or codes, and its
 * changed flag, in step with it. The tick icon's visibility serves as the row's state, so the icon
 * is flipped only after the list and flag are updated. The row's tag supplies the id or code that
 * goes in or out of the list.
 */
package unnamed

import android.view.View

/** A row of the interests screen; [kind] 0 is a gender category, 1 a clothing style. */
class InterestsClick(
    private val binding: ItemRangeBinding,
    private val fragment: InterestsFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // A categories row: tick or untick, and whether the ticked ids differ from the saved.
            0 -> {
                val b = binding
                val frag = fragment
                val sampleStyleIds: List<String> = frag.styleIds
                val styleSelections: MutableList<String> = frag.styleSelections

                // A row with a null tag is ignored; nothing changes.
                val tag = v.tag as String? ?: return

                // This is the new state: an icon not yet visible means the row is being ticked
                // now.
                val selected = b.checkIcon.visibility != View.VISIBLE
                if (selected) styleSelections.add(tag) else styleSelections.remove(tag)

                // Order is ignored. Saved [a, b] and ticked [b, a] have equal sizes and
                // containsAll holds, so the flag is false. Ticked [a] differs in size, so the flag
                // is true.
                val stylesChanged = sampleStyleIds.size != styleSelections.size ||
                        !sampleStyleIds.containsAll(styleSelections)
                frag.stylesChanged = stylesChanged

                b.checkIcon.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }
            // A clothing-style row: the same for the style codes.
            else -> {
                val checkIcon = binding.checkIcon
                val interestsFragment = fragment
                val initial = interestsFragment.initialInterests
                val selected = interestsFragment.selectedInterests
                val tag = v.tag as String?
                if (tag != null) {
                    // Unlike the categories branch, this reads the old state and removes the code
                    // when the row was already ticked.
                    val wasChecked = checkIcon.visibility == View.VISIBLE
                    if (wasChecked) {
                        selected.remove(tag)
                    } else {
                        selected.add(tag)
                    }
                    interestsFragment.hasChanges =
                        !(initial.size == selected.size && initial.containsAll(selected))
                    checkIcon.visibility = if (!wasChecked) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
