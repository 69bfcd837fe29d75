package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedCallback

/**
 * Base for the app's activities: handles back navigation, relaunch on reset, system bar styling,
 * locale and connectivity status.
 */
abstract class BaseActivity : wg(), Resettable {
    val connectivityReceiver = ConnectivityReceiver()

    companion object {
        @JvmStatic
        fun installBackCallback(activity: BaseActivity, callback: () -> Unit) {
            // From API 33 back presses go through the window's back dispatcher, so registration
            // follows the decor view's attach and detach.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Holds the callback currently registered, so detaching can unregister exactly
                // that one and a later attach can register a fresh one.
                var bc: OnBackInvokedCallback? = null
                activity.window.decorView.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            val backCallback = OnBackInvokedCallback { callback.invoke() }
                            bc = backCallback
                            ze.o(activity.onBackInvokedDispatcher, backCallback)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            bc?.let {
                                activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(
                                    it
                                )
                                bc = null
                            }
                        }
                    }
                )
            } else {
                val db = object : qi4(true) {
                    override fun b() {
                        e(false)
                        callback.invoke()
                        e(true)
                    }
                }
                activity.k().a(activity, db)
            }
        }
    }

    override fun dispose() {
        k().c()
    }

    fun showFragment(fragment: BaseFragment, resId: Int, animate: Boolean) {
        val tr = androidx.fragment.app.a(X0())
        if (animate) tr.g(
            2130771997,
            2130771999,
            2130771997,
            2130771999
        )
        tr.e(resId, fragment, fragment.javaClass.simpleName, 1)
        tr.d(fragment.javaClass.simpleName)
        tr.j()
    }

    open fun bindSessionFromKey() {
        val viewModel = lazy(LazyThreadSafetyMode.NONE) {
            in2.a(
                SystemViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                null,
                ud1.Q(this),
                null
            )
        }.value
        // The stored locale is expected as "language_COUNTRY", e.g. "uk_UA" gives "uk" and "UA";
        // any other shape leaves the locale unchanged.
        val locale = viewModel.preferences.getLocale().split("_")
        if (locale.size == 2) {
            setAppLocale(this, locale[0], locale[1])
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
        val isNavigationBarDark: (Resources) -> Boolean = { false }
        val navigationBarStyle = cm6(0, 0, 1, isNavigationBarDark)

        val isStatusBarDark: (Resources) -> Boolean = { res ->
            (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        val statusBarStyle = cm6(0, 0, 0, isStatusBarDark)

        val decorView = window.decorView
        // The status bar follows night mode; the navigation bar is never treated as dark.
        val statusBarIsDark = isStatusBarDark(decorView.resources)
        val navigationBarIsDark = false

        val sdkInt = Build.VERSION.SDK_INT
        // The styler is chosen once by SDK level and cached in vs1.a, so later activities reuse
        // it.
        val currentStyler = vs1.a ?: when {
            sdkInt >= 35 -> bt1(2)
            sdkInt >= 30 -> at1(2)
            sdkInt >= 29 -> zs1(2)
            sdkInt >= 28 -> ys1(2)
            sdkInt >= 26 -> xs1(2)
            else -> ws1(2)
        }.also {
            vs1.a = it
        }

        currentStyler.v(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        currentStyler.e(window)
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
        connectivityReceiver.showConnectionStatus(this)
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
