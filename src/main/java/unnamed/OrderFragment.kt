/*
 * Shows the outcome screen after an order action: the arguments written by newInstance choose one
 * of four action branches and, within each, a success or failure layout with its icon, texts and
 * button handlers. Button handlers either finish the host activity with RESULT_OK and a
 * checkout_complete_success extra when the screen was opened from checkout, or call into the host
 * activity through the Resettable, ChatActions or CatalogView interfaces it has to implement.
 * maybeShowRateApp reads a flag from the shared view model's cartStore, and a fragment result
 * under request_key_push can also trigger ChatActions.onShow.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ua.callelix.intertop.R

class OrderFragment :
    BaseFragment(R.layout.fragment_order_success),
    Verifiable {

    private val tag = "OrderFragment"

    private val binding: FragmentOrderSuccessBinding by viewBinding(FragmentOrderSuccessBinding::bind)

    /**
     * The host activity is cast on first use, so a host that does not implement Resettable throws
     * ClassCastException at that moment; lazy also defers requireActivity until the fragment is
     * attached.
     */
    private val router by lazy { requireActivity() as Resettable }

    /**
     * Same deferred cast, to ChatActions, used for onShow.
     */
    private val successNavigator by lazy { requireActivity() as ChatActions }

    /**
     * Same deferred cast, to CatalogView, used for onRetry.
     */
    private val fallbackNavigator by lazy { requireActivity() as CatalogView }

    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments of that
     * activity get the same instance and the same cartStore.
     */
    private val viewModel: CheckOutViewModel by sharedViewModel()

    private val orderId by lazy { requireArguments().getString("ORDER_ID").orEmpty() }

    /**
     * getInt returns 0 when STATUS is absent, which lands in the failure branches of CANCEL and
     * REPLACE because those accept only 1.
     */
    private val status by lazy { requireArguments().getInt("STATUS") }

    /**
     * A null paidStatus from newInstance is stored as null and turns into an empty string here, so
     * the PAY branch then shows its failure layout because only "1" selects success.
     */
    private val paidStatus by lazy { requireArguments().getString("PAID_STATUS").orEmpty() }

    /**
     * The CANCEL default applies only when the key is absent or holds null; newInstance always
     * writes a non-null String here.
     */
    private val action by lazy { requireArguments().getString("ORDER_ACTION", OrderAction.CANCEL.id) }

    /**
     * Missing key reads as false, which sends every handler down its non-checkout path.
     */
    private val isFromCheckout by lazy { requireArguments().getBoolean("FROM_CHECKOUT") }

    /**
     * From checkout, finishes the host activity with RESULT_OK and the checkout_complete_success
     * extra and returns true; otherwise it changes nothing and returns false.
     */
    override fun isValid(): Boolean =
        if (isFromCheckout) {
            // The result is set before finish so the launching activity receives RESULT_OK
            // together with checkout_complete_success set to true.
            val returnIntent = Intent()
            returnIntent.putExtra("checkout_complete_success", true)
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
            requireActivity().finish()
            true
        } else {
            false
        }

    override val screenName: String get() = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyMarginInsets()
        // All three buttons are marked activated up front; the branches below only change their
        // visibility, text and click listeners.
        binding.primaryButton.isActivated = true
        binding.secondaryButton.isActivated = true
        binding.button.isActivated = true

        // The action id selects the branch; an id matching none of the four leaves the layout as
        // inflated, with no icon, texts or click handlers set here.
        when (action) {
            OrderAction.CONFIRM.id -> {
                // Unlike CANCEL and REPLACE, CONFIRM tests for the failure code and treats every
                // other status as success.
                if (status == PaymentStatus.Fail.code) {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.cheeseburger_error)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.title_under_process)
                    binding.messageText.text = requireContext().getString(R.string.desc_under_process)
                    binding.primaryButton.text = requireContext().getString(R.string.label_try_again)
                    // Try again either closes the activity with the checkout result or asks the
                    // host CatalogView to retry.
                    binding.primaryButton.setOnClickListener {
                        if (isFromCheckout) {
                            val returnIntent = Intent()
                            returnIntent.putExtra("checkout_complete_success", true)
                            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                            requireActivity().finish()
                        } else {
                            fallbackNavigator.onRetry()
                        }
                    }
                } else {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_success_ok)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.label_payment_success)
                    binding.messageText.text = requireContext().getString(R.string.label_payment_success_detail)

                    viewModel.orderStatus.observe(viewLifecycleOwner) { }

                    // From checkout the primary button depends on notification permission: if
                    // enabled it becomes the done button and the rate-app check runs, otherwise it
                    // is relabeled to open notification settings.
                    if (isFromCheckout) {
                        val permission = requireContext().hasNotificationsEnabled()
                        if (permission) {
                            showPrimaryButton()
                            maybeShowRateApp()
                        } else {
                            showSecondaryButton()
                        }
                    } else {
                        binding.primaryButton.text = requireContext().getString(R.string.action_ok)
                        binding.primaryButton.setOnClickListener {
                            fallbackNavigator.onRetry()
                        }
                    }
                }
            }
            OrderAction.CANCEL.id -> {
                // Only status 1 selects the success layout; any other value, including 0 from a
                // missing argument, shows the failure layout.
                if (status == 1) {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_success_ok)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.label_cancel)
                    binding.messageText.text = requireContext().getString(R.string.desc_cancel)
                    binding.primaryButton.text = requireContext().getString(R.string.action_ok)
                    binding.primaryButton.setOnClickListener {
                        router.dispose()
                    }
                } else {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.cheeseburger_error)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.title_cancel_failed)
                    binding.messageText.text = requireContext().getString(R.string.desc_cancel_failed)
                    // The failure layout hides the primary button and shows secondaryButton and
                    // button instead, and both call router.dispose like the success OK button.
                    binding.primaryButton.gone()
                    binding.secondaryButton.visible()
                    binding.secondaryButton.text = requireContext().getString(R.string.label_try_again)
                    binding.secondaryButton.setOnClickListener {
                        router.dispose()
                    }
                    binding.button.visible()
                    binding.button.setOnClickListener {
                        router.dispose()
                    }
                }
            }
            OrderAction.REPLACE.id -> {
                if (status == 1) {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_success_ok)
                    // noteText is filled only in this REPLACE success case; other branches leave
                    // it as inflated.
                    binding.noteText.text = requireContext().getString(R.string.replace_success_label_under)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.title_replace)
                    binding.messageText.text = requireContext().getString(R.string.desc_replace)
                    binding.primaryButton.text = requireContext().getString(R.string.action_ok)
                    binding.primaryButton.setOnClickListener {
                        if (isFromCheckout) {
                            val returnIntent = Intent()
                            returnIntent.putExtra("checkout_complete_success", true)
                            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                            requireActivity().finish()
                        } else {
                            router.dispose()
                        }
                    }

                    // Called whether or not the screen came from checkout, so outside checkout an
                    // unset rate_app flag calls fallbackNavigator.onRetry while this screen is
                    // still being set up.
                    maybeShowRateApp()
                } else {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.cheeseburger_error)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.title_replace_fail)
                    binding.messageText.text = requireContext().getString(R.string.desc_replace_fail)
                    binding.primaryButton.text = requireContext().getString(R.string.label_try_again)
                    binding.primaryButton.setOnClickListener {
                        if (isFromCheckout) {
                            val returnIntent = Intent()
                            returnIntent.putExtra("checkout_complete_success", true)
                            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                            requireActivity().finish()
                        } else {
                            fallbackNavigator.onRetry()
                        }
                    }
                }
            }
            OrderAction.PAY.id -> {
                // Compared as a string, so "1" selects success and any other value, including an
                // empty string, selects the failure layout.
                if (paidStatus == "1") {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_success_ok)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.label_payment_success)
                    binding.messageText.text = requireContext().getString(R.string.label_payment_success_detail)
                    if (isFromCheckout) {
                        val permission = requireContext().hasNotificationsEnabled()
                        if (permission) {
                            showPrimaryButton()
                            maybeShowRateApp()
                        } else {
                            showSecondaryButton()
                        }
                    } else {
                        binding.primaryButton.text = requireContext().getString(R.string.action_ok)
                        binding.primaryButton.setOnClickListener {
                            router.dispose()
                        }
                    }
                } else {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.cheeseburger_error)
                    binding.iconImage.setImageDrawable(drawable)
                    binding.titleText.text = requireContext().getString(R.string.title_payment_failed)
                    binding.messageText.text = requireContext().getString(R.string.desc_payment_failed)
                    // From checkout the failure layout reuses showPrimaryButton, so its button
                    // sends the same RESULT_OK and extra as the success case.
                    if (isFromCheckout) {
                        showPrimaryButton()
                    } else {
                        binding.primaryButton.text = requireContext().getString(R.string.action_ok)
                        binding.primaryButton.setOnClickListener {
                            fallbackNavigator.onRetry()
                        }
                    }
                }
            }
            else -> Unit
        }

        // Listens on the parent fragment manager under request_key_push; only a bundle containing
        // is_push_response with value true calls successNavigator.onShow, while a missing key or
        // false does nothing.
        setFragmentResultListener("request_key_push") { _, bundle ->
            val result = bundle.containsKey("is_push_response")

            if (result) {
                val value = bundle.getBoolean("is_push_response")
                if (value) {
                    successNavigator.onShow()
                }
            }
        }
    }

    /**
     * A missing rate_app entry counts as false. Only a false flag navigates, to
     * successNavigator.onShow from checkout or to fallbackNavigator.onRetry otherwise; true leaves
     * the screen as it is.
     */
    private fun maybeShowRateApp() {
        val rateApp = viewModel.cartStore.get<Boolean>("rate_app") ?: false

        if (!rateApp) {
            if (isFromCheckout) {
                successNavigator.onShow()
            } else {
                fallbackNavigator.onRetry()
            }
        }
    }

    /**
     * Sets the primary button up as the done action: from checkout it finishes the activity with
     * RESULT_OK and the extra, otherwise it calls router.dispose.
     */
    private fun showPrimaryButton() {
        binding.primaryButton.text = requireContext().getString(R.string.action_ok_done)
        binding.primaryButton.setOnClickListener {
            if (isFromCheckout) {
                val returnIntent = Intent()
                returnIntent.putExtra("checkout_complete_success", true)
                requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                requireActivity().finish()
            } else {
                router.dispose()
            }
        }
    }

    /**
     * Reconfigures primaryButton rather than secondaryButton: it relabels it with the
     * enable-notification prompt and opens notification settings on click.
     */
    private fun showSecondaryButton() {
        binding.primaryButton.text = requireContext().getString(R.string.title_enable_notification)
        binding.primaryButton.setOnClickListener {
            requireContext().startNotificationsSettings()
        }
    }

    companion object {
        /**
         * Writes exactly the keys the lazy argument properties read, so the two sets of key
         * strings must stay identical; a null paidStatus is stored as null.
         */
        fun newInstance(
            orderId: String,
            status: Int,
            paidStatus: String?,
            action: String,
            isFromCheckout: Boolean
        ): OrderFragment = OrderFragment().apply {
            arguments = Bundle().apply {
                putString("ORDER_ID", orderId)
                putInt("STATUS", status)
                putString("PAID_STATUS", paidStatus)
                putString("ORDER_ACTION", action)
                putBoolean("FROM_CHECKOUT", isFromCheckout)
            }
        }
    }
}
