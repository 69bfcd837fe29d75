package unnamed

import android.view.View
import androidx.annotation.IdRes

/** Child view lookup of the auth screens' view bindings: a view that must be there. */
object RequiredViews {
    /** The view with [id] under [root]; a missing one stops binding, naming the id. */
    @JvmStatic
    fun <T : View> find(@IdRes id: Int, root: View): T =
        ViewFinder.findChildViewById(id, root)
            ?: ErrorLogger.fail("Missing required view with ID: " + root.resources.getResourceName(id))
}
