/*
 * Shows a long snackbar on the phone verification dialog's window, recoloured from app resources,
 * with centred text, pinned to the top edge with zero margins, and padded for system insets before
 * it appears.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import ua.callelix.intertop.R

internal fun PhoneVerificationFragment.showSnackbar(text: String) {
    // Without a dialog window nothing is shown; the snackbar attaches to the root of the decor
    // view.
    val rootView = dialog?.window?.decorView ?: return
    val snackbar = Snackbar.make(rootView.rootView, text, Snackbar.LENGTH_LONG)
    val snackbarLayout = snackbar.view
    snackbarLayout.setBackgroundColor(
        ContextCompat.getColor(
            rootView.context,
            R.color.snackbar_background
        )
    )

    val textView =
        snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    textView.setTextColor(
        ContextCompat.getColor(
            rootView.context,
            R.color.snackbar_text
        )
    )
    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER

    // Only frame or coordinator parents get top gravity; other margin params keep their gravity
    // but still lose their margins.
    val lp = snackbarLayout.layoutParams as? ViewGroup.MarginLayoutParams
    if (lp != null) {
        when (lp) {
            is FrameLayout.LayoutParams -> lp.gravity = Gravity.TOP
            is CoordinatorLayout.LayoutParams -> lp.gravity = Gravity.TOP
        }
        lp.setMargins(0, 0, 0, 0)
    }
    snackbarLayout.layoutParams = lp
    ViewUtils2.applyPaddingInsetsOnce(snackbarLayout)
    snackbar.show()
}
