package unnamed

/** Argument lookup. Returns the section path or the argument's value, or an empty string when it's not present. */
class ArgumentLookup(private val owner: CategoryFragment, private val index: Int) : () -> String {
    override fun invoke() = when {
        index == 0 -> with(owner) {
            // An empty section id yields only the category; otherwise "category/sectionId", e.g.
            // "shoes/12".
            if (sectionId.value == "") {
                category
            } else {
                "$category/${sectionId.value}"
            }
        }

        index == 1 -> owner.arguments?.getString("category") ?: ""

        else -> owner.arguments?.getString("section_id") ?: ""
    }
}
