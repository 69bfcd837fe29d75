/*
 * Shows one coupon passed as a parcelable argument: its image, title, formatted price, description
 * and action label. The close button pops the back stack. The action button opens the coupon's
 * link through the host activity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ua.callelix.intertop.R

class CouponFragment : BaseFragment(R.layout.fragment_coupon) {

    companion object {
        private const val TAG = "CouponFragment"
    }

    private val binding: CouponBinding by viewBinding(CouponBindingFactory.INSTANCE)
    /**
     * The host activity is cast to ActivityHost lazily, on first click, so the cast can fail only
     * when the action is used.
     */
    private val multiSourceLazy = lazy { requireActivity() as ActivityHost }
    /**
     * The argument is read once and cached; with no arguments or no coupon, every text field falls
     * back to an empty string.
     */
    private val couponLazy = lazy { arguments?.parcelable<LoyaltyEntityItem>("ARG_PROMO_COUPON") }
    private val couponArgs: LoyaltyEntityItem? get() = couponLazy.value

    override val screenName: String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyPaddingInsetsOnce(binding.root)
        couponArgs?.media?.url
            ?.apply { binding.image.loadPlaceholderCompat(this) }
        binding.titleText.text = couponArgs?.label.orEmpty()
        val price = couponArgs?.targetAmount?.let { requireContext().formatCurrency(it) }
        // The price line appears only when targetAmount is set; the amount is formatted as
        // currency and then placed into coupon_price_format.
        binding.priceText.text = price?.let { getString(R.string.coupon_price_format, it) }.orEmpty()
        binding.descriptionText.text = couponArgs?.description?.text.orEmpty()
        binding.actionButton.text = couponArgs?.actionDetail?.label.orEmpty()

        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }

        // Nothing happens when the coupon has no action path.
        binding.actionButton.setOnClickListener { couponArgs?.action?.path?.let { multiSourceLazy.value.openLink(it, couponArgs?.label.orEmpty()) } }
    }
}

// The name the main activity opens this screen by.
typealias PromoCouponFragment = CouponFragment

// The partner (promo code) offer the profile opens shows as a coupon too.
typealias PartnerMarketFragment = CouponFragment
