/*
 * Shows a referral screen whose behaviour depends on a mode string taken from the fragment
 * arguments. In "barker" mode it shows a bonus and shares the cached title through a send chooser.
 * In "recipient" mode it activates a referral code and shows the coupon that comes back. Any other
 * mode dispatches back at once. In every mode the header back icon dispatches back, the title and
 * user name are cached from view-model LiveData, and loadReferral is called with the mode. The
 * arguments are read lazily, on first use in onViewCreated.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentReferralBinding

class ReferralFragment : BaseFragment(R.layout.fragment_referral) {
    private val tag = "ReferralFragment"

    override val screenName: String get() {
        return tag
    }

    private val binding by viewBinding(FragmentReferralBinding::bind)
    private val backDispatcher by lazy {
        BackDispatcher(this)
    }
    private val mode by lazy {
        // A missing argument becomes an empty string, which matches neither branch in
        // onViewCreated and so falls through to the back dispatch.
        arguments?.getString(MODE) ?: ""
    }
    private val referralCode by lazy {
        arguments?.getString(REFERRAL_CODE)
    }

    private val viewModel by viewModel<ReferralViewModel>()
    /**
     * Filled from titleText. The share intent sends whatever value this holds at click time, which
     * is empty until the first emission arrives.
     */
    private var title = ""
    private var displayName = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this)
        view.applyPaddingInsets()
        when (mode) {
            "barker" -> {
                viewModel.barkerBonus.observe(viewLifecycleOwner) {
                    binding.tvBarkerBonus.text = it.toString()
                }
                binding.btnReferralLink.setOnClickListener {
                    viewModel.events.share()

                    val it = Intent()
                    it.setAction(Intent.ACTION_SEND)
                    it.putExtra(Intent.EXTRA_TEXT, title)
                    it.setType("text/plain")

                    // The chooser is given no title string.
                    startActivity(
                        Intent.createChooser(it, null as String?)
                    )
                }
            }
            "recipient" -> {
                viewModel.events.referralAppLaunch()
                binding.btnReferralLink.text = requireContext().getString(R.string.referral_recipient_button)
                binding.btnReferralLink.setOnClickListener { backDispatcher.dispatch() }
                binding.btnReferralLink.isActivated = true
                viewModel.recipientData.observe(viewLifecycleOwner) { }
                viewModel.couponCode.observe(viewLifecycleOwner) {
                    binding.tvCoupon.text = it.toString()
                }
                // A missing referral code is passed on as an empty string rather than skipping
                // activation.
                viewModel.activateReferralCode(referralCode ?: "")
            }
            else -> backDispatcher.dispatch()
        }
        binding.header.setLeftIconClickListener { backDispatcher.dispatch() }
        viewModel.titleText.observe(viewLifecycleOwner) {
            title = it.toString()
        }
        viewModel.userName.observe(viewLifecycleOwner) {
            displayName = it.toString()
        }
        // Called after all observers are registered, in every mode, including the fallback mode
        // that has already dispatched back.
        viewModel.loadReferral(mode)
    }

    companion object {
        /**
         * Argument key for the mode. Its string value differs from the constant's name.
         */
        const val MODE = "page_id"
        const val REFERRAL_CODE = "referral_code"
    }
}
