package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates a layout with the inflater of [source]'s context (list items inflate under their list). */
object ViewInflater {
    @JvmStatic
    fun inflate(source: View, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(source.context).inflate(layoutId, root, attachToRoot)
}
