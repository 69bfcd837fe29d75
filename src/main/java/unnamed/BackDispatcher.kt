package unnamed

import androidx.fragment.app.Fragment

/**
 * Leaves [fragment]: the main activity adds its screens to the tab's back stack, so going back
 * pops it.
 */
class BackDispatcher(private val fragment: Fragment) {
    fun dispatch() {
        fragment.parentFragmentManager.popBackStack()
    }
}
