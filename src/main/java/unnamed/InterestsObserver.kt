/*
 * Builds the interests screen's rows as the view model's values arrive, casting each value by
 * kind. Each fill clears the fragment's saved and ticked lists and the container's rows first, so
 * a repeated emission replaces the rows instead of adding to them. A row already saved or selected
 * goes into both lists, so the changed flags stay false until a click. Each row's tag carries the
 * id or code that InterestsClick reads, and a null value leaves the screen as it is.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import ua.callelix.intertop.R

/**
 * Observer of the interests view model; [kind] 0 fills the categories rows, 1 the clothing-style
 * rows, 2 shows an error.
 */
class InterestsObserver(private val fragment: InterestsFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // The other gender's categories, one row each.
            0 -> {
                val categories = value as GenderCategories?
                if (categories != null) {
                    // The content's first child is the categories section; it becomes visible on
                    // the first non-null value, even when the list is empty.
                    fragment.binding.content.getChildAt(0).visibility = View.VISIBLE
                    val items = categories.categories
                    fragment.styleIds.clear()
                    fragment.styleSelections.clear()
                    fragment.bindingGenders.container.removeAllViews()
                    // A null categories list leaves the section shown but empty.
                    items?.forEach { category ->
                        val item = ItemRangeBinding.inflate(
                            fragment.requireActivity().layoutInflater,
                            fragment.binding.content
                        )
                        val layout = item.root
                        item.endIcon.visibility = View.GONE
                        item.labelText.text = category.label ?: ""
                        item.checkIcon.visibility = if (category.saved == true) View.VISIBLE else View.INVISIBLE
                        // A missing id becomes an empty tag, and that empty string is still added
                        // to both lists when saved.
                        layout.tag = category.id ?: ""
                        if (category.saved == true) {
                            fragment.styleIds.add(category.id ?: "")
                            fragment.styleSelections.add(category.id ?: "")
                        }
                        layout.setOnClickListener(InterestsClick(item, fragment, 0))
                        fragment.bindingGenders.container.addView(layout)
                    }
                }
            }
            1 -> {
                val response = value as ClothingStyleList?
                if (response != null) {
                    // The content's second child is the clothing-style section.
                    fragment.binding.content.getChildAt(1).visibility = View.VISIBLE
                    val list = response.styles()
                    fragment.selectedInterests.clear()
                    fragment.initialInterests.clear()
                    fragment.bindingStyles.idChipsGroup.removeAllViews()
                    // A null styles list is read as empty, so the section shows with no rows.
                    for (item in list ?: emptyList()) {
                        val binding = ItemRangeBinding.inflate(fragment.requireActivity().layoutInflater, fragment.binding.content)
                        val root = binding.root
                        val checked = binding.endIcon
                        checked.visibility = View.GONE
                        val name = binding.labelText
                        name.text = item.name() ?: ""
                        val check = binding.checkIcon
                        check.visibility = if (item.selected() == true) View.VISIBLE else View.INVISIBLE
                        // As with categories, a missing code becomes an empty tag, which
                        // InterestsClick then adds or removes like any other code.
                        root.tag = item.code() ?: ""
                        if (item.selected() == true) {
                            val selected = fragment.selectedInterests
                            selected.add(item.code() ?: "")
                            val style = fragment.initialInterests
                            style.add(item.code() ?: "")
                        }
                        // The click handler is built with this row's binding, so it flips this
                        // row's tick.
                        root.setOnClickListener(InterestsClick(binding, fragment, 1))
                        val c = fragment.bindingStyles
                        val w = c.idChipsGroup
                        w.addView(root)
                    }
                }
            }
            // The error of either load.
            else -> {
                val self = fragment
                val text = value as String?
                if (text != null) {
                    // An empty message, as the view model sends when the error carries none, shows
                    // the default error text instead.
                    self.binding.errorText.text = text.ifEmpty {
                        self.requireContext().getString(R.string.error_default)
                    }
                    ViewUtils2.fadeIn(self.binding.errorText, 0L, 3)
                }
            }
        }
    }
}
