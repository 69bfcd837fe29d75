package unnamed

import androidx.fragment.app.Fragment

/** A value a fragment reads lazily; [kind] 5 is the activity that hosts it. */
class LazyFragmentValue(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        5 -> fragment.requireActivity()
        else -> throw IllegalArgumentException("No value of kind $kind")
    }
}
