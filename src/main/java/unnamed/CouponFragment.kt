package unnamed

import android.os.Bundle
import android.view.View

class CouponFragment : BaseFragment(2131558495) {

    companion object {
        private const val TAG = "CouponFragment"
    }

    private val binding: CouponBinding by viewBinding(CouponBindingFactory.INSTANCE)
    private val multiSourceLazy = LazyFactory.create(MultiSourceThunk(this, 17))
    private val couponLazy = LazyFactory.create(IndexedThunk(this, 11))
    /**
     * Reads the lazy value, which is computed once; all fields below fall back to empty text when
     * it is null.
     */
    private val couponArgs: LoyaltyEntityItem? get() = couponLazy.value

    override fun getScreenTag(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyPaddingInsetsOnce(binding.root)
        // The image is loaded only when a URL is present.
        couponArgs?.image?.url
            ?.apply { ImageLoader.loadPlaceholderCompat(binding.image, this) }
        binding.titleText.text = couponArgs?.title.orEmpty()
        // With no price, both the formatted value and the label text end up empty.
        val price = couponArgs?.price?.let { requireContext().formatCurrency(it) }
        binding.priceText.text = price?.let { getString(2131951925, it) }.orEmpty()
        binding.descriptionText.text = couponArgs?.description?.text.orEmpty()
        binding.actionButton.text = couponArgs?.button?.label.orEmpty()

        binding.closeButton.setOnClickListener(FragmentClickAction(this, 11))

        binding.actionButton.setOnClickListener(FragmentClickHandler(this, 10))
    }
}
