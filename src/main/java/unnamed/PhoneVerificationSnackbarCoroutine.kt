package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

internal fun PhoneVerificationBottomSheet.showSnackbar(text: String) {
    // Does nothing when the bottom sheet has no dialog window yet.
    val rootView = dialog?.window?.decorView ?: return
    val snackbar = Snackbar.g(rootView.rootView, text)
    val snackbarLayout = snackbar.i
    snackbarLayout.setBackgroundColor(
        g31.getColor(
            rootView.context,
            2131099692
        )
    )

    val textView =
        snackbarLayout.findViewById<TextView>(com.appsflyer.R.id.snackbar_text)
    textView.setTextColor(
        g31.getColor(
            rootView.context,
            2131100728
        )
    )
    // Message text is centered across the full bar width.
    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER

    val lp = snackbarLayout.layoutParams as? ViewGroup.MarginLayoutParams
    // Pins the bar to the top with no margins; other layout param types keep their gravity but
    // still lose their margins.
    if (lp != null) {
        when (lp) {
            is FrameLayout.LayoutParams -> lp.gravity = Gravity.TOP
            is CoordinatorLayout.f -> lp.c = Gravity.TOP
        }
        lp.setMargins(0, 0, 0, 0)
    }
    snackbarLayout.layoutParams = lp
    ViewUtils2.applyPaddingInsetsOnce(snackbarLayout)
    snackbar.i()
}
