package unnamed

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hides the soft keyboard (the auth screens' name for [hideKeyboard]). */
fun Activity.hide() = hideKeyboard()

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
