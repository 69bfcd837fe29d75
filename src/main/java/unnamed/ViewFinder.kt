package unnamed

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/**
 * Child view lookup for the hand-written view bindings: the view with [id] under [rootView],
 * or null when there is none (argument order id, root).
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(@IdRes id: Int, rootView: View): T? =
        ViewBindings.findChildViewById(rootView, id)
}
