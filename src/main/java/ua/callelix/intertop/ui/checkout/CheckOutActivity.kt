/*
 * Hosts the checkout flow as a stack of fragments in one container, starting from
 * PreOrderFragment; each ChatActions callback from a step pushes the next step's fragment with its
 * arguments. Payment opens either in a custom tab or, if that fails, in a WebViewFragment. While a
 * custom tab is open, waitingForPayment is set. A /purchase deep link in onNewIntent clears it and
 * shows the order result; otherwise onResume reloads the order. Between onResume and onPause an
 * SMS Retriever receiver is registered, and it launches the consent screen. Back handling picks
 * the activity result from whichever step is on top.
 */
package ua.callelix.intertop.ui.checkout

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import unnamed.AddressFragment
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.CancelFragment
import unnamed.ChatActions
import unnamed.CheckOutBinding
import unnamed.CheckOutViewModel
import unnamed.CityFragment
import unnamed.DeliveryServiceOfficesFragment
import unnamed.DeliveryTypesFragment
import unnamed.OrderCompleteFragment
import unnamed.OrderConfirmationFragment
import unnamed.OptionAttribute
import unnamed.OrderAction
import unnamed.OrderFragment
import unnamed.PaymentStatus
import unnamed.PaymentTypesFragment
import unnamed.PaymentsArgs
import unnamed.PreOrderFragment
import unnamed.PriceEntity
import unnamed.PromoCodeFragment
import unnamed.PushFragment
import unnamed.ReviewsFragment
import unnamed.Verifiable
import unnamed.WebViewFragment
import unnamed.hideKeyboard
import unnamed.openUrlInCustomTab
import unnamed.put
import unnamed.setAppStatus

class CheckOutActivity : BaseActivity(), ChatActions {

    /**
     * Lazy without locking, because it is only read from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CheckOutBinding.inflate(layoutInflater) }
    /**
     * True while a payment page is open in a custom tab. onNewIntent clears it when the payment
     * deep link comes back; otherwise the next onResume clears it and reloads the order.
     */
    private var waitingForPayment = false
    val viewModel by viewModel<CheckOutViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // System back goes through handleBackPressed, so the activity result can depend on the
        // visible step.
        installBackCallback(this, ::handleBackPressed)

        // A missing extra is read as false and passed on unchanged to the first step.
        val checkOutAuthorizedUser = intent.getBooleanExtra("checkout_authorized_user", false)
        val preOrderFragment = PreOrderFragment()
        preOrderFragment.arguments = Bundle().apply {
            putBoolean("checkout_authorized_user", checkOutAuthorizedUser)
        }
        showFragment(preOrderFragment, R.id.fragment_main, true)

        // An order to be paid online opens its payment page.
        viewModel.paymentUrl.observe(this) { url ->
            onTrackEvent(url, getString(R.string.order_pay_title), OrderAction.PAY.id)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        // With no data the path is empty, so only a URI whose path is exactly /purchase counts as
        // a payment return.
        val path = uri?.path ?: ""

        if (uri != null && path == "/purchase") {
            waitingForPayment = false
            // Missing parameters fall back to an empty id and "0". For example,
            // ...purchase?order_id=42&success=1 passes "1" and "42" to the validator and then
            // opens the order screen for 42.
            val orderId = uri.getQueryParameter("order_id") ?: ""
            val success = uri.getQueryParameter("success") ?: "0"
            viewModel.validator.checkoutPaymentComplete(success, orderId)
            // With an empty order id only the validator is told, and no screen is pushed.
            if (orderId != "") onError(PaymentStatus.AutoConfirmation.code, orderId, "1", OrderAction.PAY.id)
        }
    }

    /**
     * SMS retriever
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras ?: return
                // A missing status becomes null and matches no branch, so the broadcast is
                // ignored.
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // API 33 and up use the typed getParcelable. Older releases safe-cast
                        // instead, so an extra that isn't an Intent gives null and nothing is
                        // launched.
                        val consentIntent = if (Build.VERSION.SDK_INT >= 33) {
                            extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                        } else {
                            extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
                        }

                        consentIntent?.let {
                            try {
                                // If no activity can handle the consent intent, the exception is
                                // swallowed so the checkout keeps running.
                                consentLauncher.launch(it)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    private val consentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == RESULT_OK) {
                val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            }
        }
    )

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered as not exported and with the SmsRetriever send permission. It is paired with
        // the unregister in onPause, so the receiver lives only while the activity is resumed.
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Still waiting means the user came back from the custom tab without the deep link
        // arriving. The order is fetched again and the result is applied to the view model.
        if (waitingForPayment) {
            waitingForPayment = false

            viewModel.orderFetchSuccessListener.observe(this) { preOrder ->
                viewModel.setPreOrderObject(preOrder)
            }
            viewModel.loadOrder()
        }
    }

    override fun onPause() {
        // Unregistered before super, so each onResume registration is undone exactly once.
        unregisterReceiver(smsReceiver)
        super.onPause()
    }

    /**
     * This and the other ChatActions callbacks below build the next step's fragment, put the
     * values into its arguments bundle under fixed string keys, and push it with showFragment.
     */
    override fun onSendAction(postServiceId: String, deliveryEntity: OptionAttribute, cityId: String) {
        val paymentFragment = DeliveryServiceOfficesFragment()
        paymentFragment.arguments = Bundle().apply {
            putString("city_id", cityId)
            putString("service_id", postServiceId)
            putParcelable("delivery_entity", deliveryEntity)
        }
        showFragment(paymentFragment)
    }

    override fun onSendFeedback(postServiceId: String, deliveryEntity: OptionAttribute, cityId: String) {
        val paymentFragment = CityFragment()
        paymentFragment.arguments = Bundle().apply {
            putString("city_id", cityId)
            putString("post_service_id", postServiceId)
            putParcelable("delivery_entity", deliveryEntity)
        }
        showFragment(paymentFragment)
    }

    override fun onShowNotice(cityId: String, serviceId: String) {
        val paymentFragment = DeliveryTypesFragment()
        paymentFragment.arguments = Bundle().apply {
            putString("city_id", cityId)
            putString("seller_id", serviceId)
        }
        showFragment(paymentFragment)
    }

    override fun onOpenUrl(sellerId: String) {
        val deliveryFragment = PromoCodeFragment()
        deliveryFragment.arguments = Bundle().apply {
            putString("products_seller_id", sellerId)
        }
        showFragment(deliveryFragment)
    }

    /**
     * Uses its own transaction, not showFragment, so this step gets its own pop animations.
     */
    override fun onShowAlert(sellerId: String, serviceId: String) {
        val reviewsFragment = ReviewsFragment()
        reviewsFragment.arguments = Bundle().apply {
            putString("city_id", serviceId)
            putString("service_id", sellerId)
        }

        supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_out_down,
                R.anim.slide_out_right
            )
            add(R.id.fragment_main, reviewsFragment)
            addToBackStack(ReviewsFragment::class.java.simpleName)
        }
    }

    override fun onOpenScreen(amount: String, price: PaymentsArgs, currency: PriceEntity?) {
        val paymentFragment = PaymentTypesFragment()
        paymentFragment.arguments = Bundle().apply {
            putString("seller_id", amount)
            putParcelable("payments", price)
            putParcelable("total_amount", currency)
        }
        showFragment(paymentFragment)
    }

    /**
     * The flag is set before opening, so a return through onResume while the tab is open triggers
     * an order reload.
     */
    override fun onTrackEvent(url: String, title: String, paymentTypeId: String) {
        waitingForPayment = true
        // The returned flag is passed to the validator and decides the fallback. When it is false,
        // the flag is cleared and the page opens in an in-app WebViewFragment that slides up over
        // the current step.
        val inside = openUrlInCustomTab(url)
        viewModel.validator.customChromeTabEnable(inside)
        if (!inside) {
            waitingForPayment = false
            val webViewFragment = WebViewFragment.newInstance(url, title, paymentTypeId)
            supportFragmentManager.commit {
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
                )
                add(R.id.fragment_main, webViewFragment)
                // The throwaway instance only supplies the class name used as the back-stack entry
                // name.
                addToBackStack(WebViewFragment()::class.java.simpleName)
            }
        }
    }

    override fun showDialog(orderId: String, orderIsAdd: Boolean) {
        val userFragment = AddressFragment()
        userFragment.arguments = Bundle().apply {
            putString("checkout_user_is_recipient", orderId)
            putBoolean("checkout_user_new_recipient", orderIsAdd)
        }
        showFragment(userFragment)
    }

    override fun onComplete() {
        showFragment(OrderCompleteFragment())
    }

    override fun onToast(message: String) {
        val mainFragment = OrderConfirmationFragment()
        mainFragment.arguments = Bundle().apply {
            putString("DESCRIPTION", message)
        }
        // allowStateLoss lets this commit go through even after the activity state has been saved,
        // instead of throwing; the transaction may then be lost on recreation.
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
            add(R.id.fragment_main, mainFragment)
            addToBackStack(OrderConfirmationFragment::class.java.simpleName)
        }
    }

    override fun onLoading() {
        // Removes the top step, leaving the previous one visible.
        supportFragmentManager.popBackStack()
    }

    override fun onHide() {
        val endPushFragment = PushFragment()
        showFragment(endPushFragment, R.id.fragment_main, true)
    }

    override fun onCancel() {
        val cancelFragment = CancelFragment()
        showFragment(cancelFragment)
    }

    override fun onShow() {
        setAppStatus()
        // Stores the rate_app flag as true in the cart store's preferences.
        viewModel.cartStore.prefs.put("rate_app", true)
    }

    /**
     * Builds the order result screen with its final flag set to true. It is committed with
     * allowStateLoss because onNewIntent can call it before the activity is resumed.
     */
    override fun onError(code: Int, orderId: String, message: String?, description: String) {
        val fragment = OrderFragment.newInstance(orderId, code, message,
            description, true)
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
            add(R.id.fragment_main, fragment)
            addToBackStack(OrderFragment::class.java.simpleName)
        }
    }

    /**
     * Hides the keyboard, then acts exactly like a back press.
     */
    override fun dispose() {
        hideKeyboard()
        handleBackPressed()
    }

    /**
     * Adds rather than replaces, so earlier steps stay in the container underneath. Each push is a
     * back-stack entry named after the fragment class, and popping it plays the reverse slide.
     */
    fun showFragment(fragment: BaseFragment) {
        supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            add(R.id.fragment_main, fragment)
            addToBackStack(fragment::class.java.simpleName)
        }
    }

    /**
     * On the root PreOrderFragment, the activity finishes with success false. On a valid
     * OrderFragment it finishes with success true. In every other case, including an empty
     * container, back is just passed to the dispatcher.
     */
    fun handleBackPressed() {
        // findFragmentById returns the most recently added fragment in the container, which is the
        // step on top.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_main)
        if (currentFragment != null) {
            if (currentFragment is PreOrderFragment) {
                val resultIntent = Intent()
                resultIntent.putExtra("checkout_complete_success", false)
                setResult(RESULT_OK, resultIntent)
                finish()
                this.onBackPressedDispatcher.onBackPressed()
            } else if (currentFragment is OrderFragment && currentFragment.isValid()) {
                val resultIntent = Intent()
                resultIntent.putExtra("checkout_complete_success", true)
                setResult(RESULT_OK, resultIntent)
                finish()
                this.onBackPressedDispatcher.onBackPressed()
            } else if (currentFragment is Verifiable && currentFragment.isValid()) {
                this.onBackPressedDispatcher.onBackPressed()
            } else this.onBackPressedDispatcher.onBackPressed()
        } else this.onBackPressedDispatcher.onBackPressed()
    }
}
