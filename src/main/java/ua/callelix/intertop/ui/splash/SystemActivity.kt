/*
 * Splash screen that sends the user on to the next screen. onCreate shows the video card layout,
 * observes three view-model states through CallbackObserver wrappers, starts loading system data
 * and subscribes to AppsFlyer deep links. onResume checks for an app update and plays the splash
 * video when no user token is stored. navigateFromDeepLink chooses the next screen: onboarding
 * when there is no session key, the auth screen for the listed paths, and otherwise the main
 * navigation screen. Each route forwards the intent's extras and URI and finishes this activity.
 */
package ua.callelix.intertop.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.onboarding.OnboardingActivity
import unnamed.SplashActionListener
import unnamed.AppUpdateManager
import unnamed.BaseActivity
import unnamed.ContextHelper
import unnamed.CoroutineLauncher
import unnamed.DeepLinkCallback
import unnamed.ItemsCallback
import unnamed.LoadSystemDataContinuation
import unnamed.Log2
import unnamed.OpenedNotificationAction
import unnamed.SplashVideoHelper
import unnamed.SuccessListenerAdapter
import unnamed.SystemActivityHandler
import unnamed.SystemStateCallback
import unnamed.SystemViewModel
import unnamed.VideoCardBinding

class SystemActivity : BaseActivity() {

    /**
     * Supplied by Koin; preferences, appConfig and the observed states all come from it.
     */
    val viewModel: SystemViewModel by viewModel()

    /**
     * Inflated on first access, which is setContentView in onCreate. Mode NONE skips
     * synchronisation, so access it only from the main thread.
     */
    val binding: VideoCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoCardBinding.inflate(layoutInflater)
    }

    /**
     * When null, onResume skips the update check.
     */
    var appUpdateManager : AppUpdateManager? = null

    lateinit var installReferrerClient: InstallReferrerClient

    override fun bindSessionFromKey() {
    }

    fun handleDeepLink() {
        // The current intent's URI may be null; it is passed on to the routing method.
        val deepLink = this@SystemActivity.intent?.data
        Log2.log("checkDeepLinksParam: data = $deepLink")
        
        navigateFromDeepLink(deepLink)
    }
    
    fun navigateFromDeepLink(deepLink: Uri?) {
        val messageId = this@SystemActivity.intent.getStringExtra("key_message_id")

        // Reports the opened notification before any routing, using the message id from the
        // extras, which may be null.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            OpenedNotificationAction(messageId, viewModel, null)
        )

        var uri = deepLink
        
        // Falls back to the activity's intent URI when the caller passes null.
        if (uri == null) {
            uri = this@SystemActivity.intent?.data
        }

        // A null or empty session key sends the user to onboarding with all extras and the URI,
        // and skips the path checks below.
        if (viewModel.preferences.sessionKey().isNullOrEmpty()) {
            val bundle = this@SystemActivity.intent?.extras
            val intent = Intent(this@SystemActivity, OnboardingActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.data = uri
            startActivity(intent)
            overridePendingTransition(R.anim.pick_up, R.anim.hold)
            this@SystemActivity.finish()
            
            return
        }

        val path = uri?.path
        // Only these exact paths lead to the auth screen. A null path or any other path falls
        // through to the navigation screen; for example, a URI with path /ua/connect opens
        // AuthActivity.
        when (path) {
            "/confirm_email",
            "/restore_pass",
            "/connect",
            "/ua/connect" -> {
                // Handle onelink track, but only for non onelink deeplinks
                if (uri?.host != "app.onelink.example") {
                    viewModel.appConfig.openWithDeepLink(path, null)
                }
                val authIntent = Intent(this@SystemActivity, AuthActivity::class.java)
                authIntent.data = uri
                startActivity(authIntent)
                overridePendingTransition(R.anim.pick_up, R.anim.hold)
                this@SystemActivity.finish()
                return
            }
        }

        // Default route, forwarding extras and URI the same way as the onboarding branch.
        val bundle = this@SystemActivity.intent?.extras
        val intent = Intent(this@SystemActivity, NavigationActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.data = uri
        startActivity(intent)
        overridePendingTransition(R.anim.pick_up, R.anim.hold)
        this@SystemActivity.finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for request code 8, including a cancel, shows the error
        // text and makes the action button visible.
        if (requestCode == 8
            && resultCode != Activity.RESULT_OK
        ) {
            binding.label.text = getString(R.string.on_update_flow_error)
            binding.label.isVisible = true
            binding.actionButton.setOnClickListener(SplashActionListener(this, 0))
            binding.actionButton.isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only the language part of the current locale is stored here.
        viewModel.splashSettings.selectedCityName =
            ContextHelper.getCurrentLocale(this).language
        viewModel.flagState.observe(
            this,
            CallbackObserver(SystemActivityHandler(this, 0))
        )

        viewModel.systemState.observe(
            this,
            CallbackObserver(ItemsCallback(this, 10))
        )

        viewModel.itemsState.observe(
            this,
            CallbackObserver(SystemStateCallback(this, 0))
        )

        // Starts loading system data in viewModelScope, so the work is tied to the view model's
        // lifetime rather than to this activity.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            LoadSystemDataContinuation(viewModel, null)
        )

        // A failure to subscribe is swallowed so that the splash flow still goes on.
        try {
            AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkCallback(this, 11))
        } catch (e: Exception) {
            //ignore
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The listener is added only when both the manager and its task are
        // non-null.
        appUpdateManager?.fetchUpdateTask()?.addOnSuccessListener(
            SuccessListenerAdapter(SystemActivityHandler(this, 1), 13)
        )

        // The splash video plays only when no user token is stored.
        if (viewModel.preferences.userToken().isNullOrEmpty()) {
            SplashVideoHelper.play(this, binding.videoView)
        }
    }
}
