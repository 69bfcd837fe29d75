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

/** The app bar takes the status bar's height on top; the content below it none. */
fun ViewGroup.attachAppBarInsets(appBar: AppBarLayout) = ViewUtils2.attachAppBarInsets(this, appBar)

/** Hides the soft keyboard of the activity's focused view. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
