package unnamed

import androidx.fragment.app.Fragment

/**
 * The host activity's handling of AddChildFragment's actions: back to the root of the screen stack
 * (the header's back icon and the close button) and the add action (Apply). No activity of this
 * version is one; nothing of this version opens AddChildFragment.
 */
interface ScreenManager {
    fun onStackRoot()

    fun onAddAction()
}

val Fragment.screenManager: ScreenManager
    get() = requireActivity() as ScreenManager
