package ua.callelix.intertop.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class WindowInsetFrameLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0) {
    // Every child receives the same insets, so none of them can consume them for the others.
    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (i in 0 until childCount) {
            getChildAt(i).dispatchApplyWindowInsets(insets)
        }
        // Returning consumed system-window insets keeps the parent from passing them to this
        // layout's later siblings.
        return insets.consumeSystemWindowInsets()
    }
}
