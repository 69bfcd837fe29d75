package unnamed

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * As the app bar scrolls away, root takes a top padding that grows to the status bar's height, so
 * that the content under a collapsed app bar doesn't slide beneath the status bar: half collapsed
 * under a 24 px status bar gives 12 px.
 */
class AppBarInsetsListener(private val root: ViewGroup) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val statusBar = ViewCompat.getRootWindowInsets(appBarLayout)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        // 0 while expanded, 1 once fully collapsed.
        val collapsed = if (range == 0) 0f else -verticalOffset / range.toFloat()
        val top = (statusBar * collapsed).toInt()
        if (root.paddingTop != top) {
            root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
        }
    }
}
