package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory

/** Asks Google Play for its in-app review of the app (after a first successful order). */
fun Activity.setAppStatus() {
    val manager = ReviewManagerFactory.create(this)
    manager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) manager.launchReviewFlow(this, task.result)
    }
}

/** Shows the view in grey, as a control that no longer reacts. */
fun View.desaturate() {
    val matrix = ColorMatrix().apply { setSaturation(0f) }
    setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
}

/** Opens the system settings of the app's notifications. */
fun Context.startNotificationsSettings() {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** A value of the fragment's arguments under [key], read on first use. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.arg(key: String): Lazy<T> = lazy { requireArguments().get(key) as T }

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** A step's root takes the touches, so none reach the step it is added over. */
fun View.setupRootView() {
    isClickable = true
    isFocusable = true
}
