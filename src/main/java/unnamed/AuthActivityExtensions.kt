package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hides the soft keyboard of the view that has the focus in this activity. */
fun Activity.hide() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Calls [block] with the system bar and keyboard insets each time the window insets reach this
 * view; the insets go on to the children unchanged.
 */
fun View.doOnApplyInsets(block: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()))
        insets
    }
}
