/*
 * Runs the sign-in flow in one fragment container, picking the first screen from the launching
 * intent: a deep link path, or else a sign-in screen with an optional phone extra. Fragments
 * report back through the AuthActionListener callbacks, which swap screens, open the browser or
 * finish the activity. Completion arrives from the view model's loginSuccess and from the push
 * screen's "request_key_push" result, and both end in finishWithResult. The SMS receiver is
 * registered in onResume and unregistered in onPause, so it only listens while the activity is in
 * the foreground.
 */
package ua.callelix.intertop.ui.auth

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.onboarding.OnboardingActivity
import unnamed.AuthActionListener
import unnamed.AuthBinding
import unnamed.AuthProvider
import unnamed.AuthViewModel
import unnamed.BackPressHandler
import unnamed.BaseActivity
import unnamed.ContextHelper
import unnamed.PushFragment
import unnamed.WebViewFragment
import unnamed.doOnApplyInsets
import unnamed.hide

class AuthActivity : BaseActivity(), AuthActionListener, KoinComponent {

    /**
     * NONE is enough because the binding is only touched on the main thread, first by
     * setContentView in onCreate.
     */
    private val binding: AuthBinding by lazy(LazyThreadSafetyMode.NONE) { AuthBinding.inflate(layoutInflater) }
    private val viewModel: AuthViewModel by viewModel()

    /**
     * Acts only on SMS-retrieved broadcasts with a SUCCESS status, then launches the consent
     * intent they carry; missing extras, status or intent just return.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras ?: return
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status? ?: return
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    // From API 33 the typed getParcelable is used; older releases read an untyped
                    // Parcelable and cast it.
                    val consentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                    } else {
                        extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
                    } ?: return
                    try {
                        consentLauncher.launch(consentIntent)
                    } catch (e: ActivityNotFoundException) {
                        // no activity can show the consent screen
                    }
                }
            }
        }
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val consentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Calls hide() and then pops the top back-stack entry.
     */
    override fun onDismiss() {
        hide()
        supportFragmentManager.popBackStack()
    }

    /**
     * After a successful login with notifications disabled, PushFragment is shown first; its
     * "request_key_push" result, handled in onCreate, then finishes with true.
     */
    override fun onAuthFinished(success: Boolean) {
        if (success && !ContextHelper.hasNotificationsEnabled(this)) {
            showFragment(PushFragment(), R.id.fragment_container_view, true)
            return
        }
        finishWithResult(success)
    }

    override fun onSuccess(email: String) {
        showFragment(SignUpFragment.of(email), R.id.fragment_container_view, true)
    }

    /**
     * The email is passed under the "user_email" argument key.
     */
    override fun onError(email: String) {
        showFragment(EmailLoginFragment().apply { arguments = bundleOf("user_email" to email) }, R.id.fragment_container_view, true)
    }

    /**
     * Leaves sign-in for onboarding: this activity finishes and OnboardingActivity starts.
     */
    override fun onCancel() {
        finish()
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    /**
     * Tries a custom tab first and stores that outcome in externalAuthOpened; only if it fails is
     * a WebViewFragment added on top of the current screen, with a back-stack entry so Back pops
     * it.
     */
    override fun onSubmit(url: String, title: String, path: String) {
        val openedExternally = ContextHelper.openUrlInCustomTab(this, url)
        viewModel.externalAuthOpened.value = openedExternally
        if (openedExternally) {
            return
        }
        val fragment = WebViewFragment.newInstance(url, title, path)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
            .add(R.id.fragment_container_view, fragment)
            .addToBackStack(WebViewFragment().javaClass.simpleName)
            .commit()
    }

    /**
     * Opens the backend's connect page for a Google account; its "/connect" deep link signs in.
     */
    override fun onGoogleSignInClick() {
        // The provider is stored on the coordinator before the connect page opens.
        viewModel.coordinator.loginType = AuthProvider.GOOGLE.type
        val url = viewModel.coordinator.buildConnectUrl(viewModel.preferences.userId, AuthProvider.GOOGLE.type)
        onSubmit(url, getString(R.string.all_signin), "/connect")
    }

    override fun onForgotPasswordClick() {
        showFragment(RestorePasswordFragment(), R.id.fragment_container_view, true)
    }

    /** Opens the region's support chat (Telegram) when the settings name one. */
    override fun onHelpClick() {
        viewModel.preferences.hotlineTelegram?.let { ContextHelper.openUrlInCustomTab(this, it) }
    }

    override fun setLoading(loading: Boolean) {
        binding.loadingView.isVisible = loading
    }

    /**
     * The result code is always RESULT_OK, so callers must read success from the "auth_complete"
     * extra. When the activity was opened by a confirm-email or restore-password link,
     * NavigationActivity is also started with the same flag.
     */
    fun finishWithResult(success: Boolean) {
        val result = Intent().apply {
            putExtra("auth_complete", success)
        }
        setResult(RESULT_OK, result)
        val path: String = intent.data?.path?:""
        if (path == "/confirm_email" || path == "/restore_pass"){
            startActivityIfNeeded(Intent(this,
                NavigationActivity::class.java).putExtra("auth_complete", success),762)
        }
        finish()
    }


    /**
     * Both user_id and token query parameters must be non-empty. For example,
     * "/restore_pass?user_id=5&token=abc" shows PasswordFragment with temp_token "abc" and temp_ID
     * "5", while "/connect" hands the same pair to connectSocialUser. Other paths with both
     * parameters do nothing, and a missing parameter goes to error handling.
     */
    private fun handleDeepLink(intent: Intent) {
        val path = intent.data?.path?:""
        val push = intent.data?.getQueryParameter("user_id")?:""
        val temp_token = intent.data?.getQueryParameter("token")?:""
        if (push != "" && temp_token != ""){
            if (path == "/confirm_email"
                    || path == "/restore_pass"
            ){
                showFragment(PasswordFragment()
                        .apply { arguments = bundleOf("temp_token" to temp_token, "temp_ID" to push) },
                    R.id.fragment_container_view,
                    true)
            }
            if (path == "/connect"){
                viewModel.connectSocialUser(temp_token, push)
            }
        }

        else {
            handleErrorIntent(intent)}

    }
    private fun handleErrorIntent(data: Intent){
        // the view model consumes known error codes itself
        if (viewModel.handleErrorIntent(data.data)) {
            return
        }
        // Any error the view model does not consume falls back to an empty sign-in screen.
        showPhoneFragment(null)
    }

    /**
     * A null phone is stored as a null "extra_phone" argument.
     */
    fun showPhoneFragment(phone: String?) {
        showFragment(SignInFragment().apply {
            arguments = bundleOf(
                "extra_phone" to phone,
            )
        }, R.id.fragment_container_view, false)
    }

    private fun handleBackPressed() {
        hide()
        // An empty container, sign-in or password screen closes the activity instead of going
        // back; a BackPressHandler fragment decides whether to pop.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)) {
            null, is SignInFragment, is PasswordFragment -> finish()
            is BackPressHandler -> {
                // handleBack returning true dismisses through onDismiss; false falls through to
                // the default back handling.
                if (fragment.handleBack()) onDismiss() else onBackPressedDispatcher.onBackPressed()
            }
            else -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        installBackCallback(this, ::handleBackPressed)

        val container = binding.fragmentContainerView
        container.doOnApplyInsets { insets ->
            container.updatePadding(bottom = insets.bottom)
        }

        // Any data path means a deep link; otherwise the phone extra, possibly null, seeds the
        // sign-in screen.
        if (intent.data?.path != null){
            handleDeepLink(intent)
        } else {
            val phone = intent.getStringExtra("extra_phone")
            if (phone != null) {
                showPhoneFragment(phone)
            } else {
                showPhoneFragment(null)
            }
        }

        viewModel.loginSuccess.observe(this) { isSuccess ->
            onAuthFinished(isSuccess)
        }

        // Fired by the push-permission screen shown from onAuthFinished.
        supportFragmentManager.setFragmentResultListener("request_key_push", this) { _, _ ->
            finishWithResult(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not stored with setIntent, so finishWithResult still checks the path
        // of the intent that first started the activity.
        handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()

        // Accepts the broadcast only from senders holding the SMS retriever SEND permission, and
        // is not exported; every registration is paired with the unregister in onPause.
        val smsVerificationFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            smsVerificationFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onPause() {
        unregisterReceiver(smsReceiver)
        super.onPause()
    }
}
