package unnamed

import android.view.View
import androidx.annotation.IdRes

/** What OptionsAdapter reports: the chosen option, or null when the choice is reset. */
typealias OptionClickListener = (PriceInfoEntity?) -> Unit

/** The child view with [id], or null (the type argument names the view's class). */
@Suppress("UNCHECKED_CAST")
fun <T : View?> View.findView(@IdRes id: Int): T = findViewById<View>(id) as T
