package unnamed

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens: a fragment with its content layout, named by [screenName].
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    abstract val screenName: String

    companion object

    /** Whether the screen is in use: PauseResumeObserver sets it as the screen resumes and pauses. */
    var isActive = true
}
