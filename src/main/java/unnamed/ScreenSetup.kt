package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout

/**
 * Screens are added over the screen below them in a tab: the root view takes the touches, so none
 * reach the screen underneath.
 */
fun setupFragment(fragment: Fragment, owner: LifecycleOwner = fragment) {
    fragment.view?.apply {
        isClickable = true
        isFocusable = true
    }
}

/** The system bars' insets, kept in the view's padding (top, and bottom for a screen's content). */
fun View.applyPaddingInsets() {
    val top = paddingTop
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(top = top + bars.top, bottom = bottom + bars.bottom)
        insets
    }
}

/** The status bar's height, added to the view's top margin. */
fun View.applyMarginInsets() {
    val top = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = top + bars.top }
        insets
    }
}

/** The status bar's height, added to the view's top padding. */
fun View.applyInsetsListener() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

/** Removes the view's insets listener. */
fun View.clearInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this, null)
}

/** The app bar takes the status bar's height on top; the content below it none. */
fun ViewGroup.attachAppBarInsets(appBar: AppBarLayout) {
    appBar.applyInsetsListener()
    clearInsets()
}

/** Hides the soft keyboard of the activity's focused view. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
