package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.get
import ua.callelix.intertop.R

/**
 * Base for the app's activities: handles back navigation, relaunch on reset, system bar styling,
 * locale and connectivity status.
 */
abstract class BaseActivity : AppCompatActivity(), Resettable {
    val connectivityReceiver = ConnectivityReceiver()

    companion object {
        @JvmStatic
        fun installBackCallback(activity: BaseActivity, callback: () -> Unit) {
            // The window's back dispatcher (API 33+) calls an app's own callbacks only when its
            // manifest opts in (android:enableOnBackInvokedCallback, which the build's aapt of API
            // 29 can't write); the activity's OnBackPressedDispatcher gets back on every level.
            val db = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    callback.invoke()
                    isEnabled = true
                }
            }
            activity.onBackPressedDispatcher.addCallback(activity, db)
        }
    }

    override fun dispose() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun showFragment(fragment: BaseFragment, resId: Int, animate: Boolean) {
        val tr = supportFragmentManager.beginTransaction()
        if (animate) tr.setCustomAnimations(
            R.anim.slide_in_up,
            R.anim.anim_fade_out,
            R.anim.slide_in_up,
            R.anim.anim_fade_out
        )
        tr.add(resId, fragment, fragment.javaClass.simpleName)
        tr.addToBackStack(fragment.javaClass.simpleName)
        tr.commit()
    }

    open fun bindSessionFromKey() {
        // The store alone: a SystemViewModel here would take the splash's answers off the shared SettingsLoader.
        val preferences = get<SystemSettingsStore>()
        // The stored locale is expected as "language_COUNTRY", e.g. "uk_UA" gives "uk" and "UA";
        // any other shape leaves the locale unchanged.
        val locale = preferences.getLocale().split("_")
        if (locale.size == 2) {
            ContextHelper.setAppLocale(this, locale[0], locale[1])
        }
    }

    final override fun reset() {
        // With no launch intent nothing happens and this activity stays open.
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // Clearing the top brings the launcher activity back without the activities stacked
            // above it.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            finish()
            startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 29 and below the system bar styling is skipped and only the locale is applied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            bindSessionFromKey()
            return
        }
        // Edge-to-edge system bar setup
        // The navigation bar is never treated as dark.
        val navigationBarStyle = SystemBarStyle.light(0, 0)

        val isStatusBarDark: (Resources) -> Boolean = { res ->
            (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        // The status bar follows night mode.
        val statusBarStyle = SystemBarStyle.auto(0, 0, isStatusBarDark)

        // The styler is chosen once by SDK level and cached by enableEdgeToEdge, so later
        // activities reuse it.
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)
        bindSessionFromKey()
    }

    override fun onPause() {
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Current status is shown right away rather than waiting for the next broadcast.
        connectivityReceiver.checkConnectionStatus(this)
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
