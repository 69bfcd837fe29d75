package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lets the fragment's activity follow the device's rotation while the fragment's view lives (a web
 * page may play a video full screen); the activity's own orientation comes back with the view's end.
 */
fun enableActivityRotation(fragment: Fragment) {
    val activity = fragment.requireActivity()
    val previous = activity.requestedOrientation
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            activity.requestedOrientation = previous
        }
    })
}

