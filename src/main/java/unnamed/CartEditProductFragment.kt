/*
 * Shows one cart product passed in the fragment arguments, filling its title, brand, image, size,
 * price and a row of quantity radio buttons. The chosen quantity and checkout taps go to
 * CartEditProductViewModel. Its quantity LiveData writes back into a text view, and its state
 * LiveData switches the checkout button between a busy look and an active look. Item-specific
 * views are built once in onViewCreated. Without the argument, only the back button and the
 * observers are set up.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class CartEditProductFragment : BaseFragment2(R.layout.fragment_cart_edit_product) {

    override val screenName: String = "CartEditProductFragment"

    val binding by viewBinding(FragmentCartEditProductBinding::bind)

    private val viewModel: CartEditProductViewModel by viewModel()

    private var selectedQuantity = 1

    /**
     * Read lazily from the arguments bundle. A missing or null entry yields null, and
     * onViewCreated then skips all item setup.
     */
    private val cartItem by lazy {
        (requireArguments().get(GC_CART_ITEM) as ProductEntity?)
    }

    companion object {
        const val GC_CART_ITEM = "cart_item"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBack.applyPaddingInsets()

        binding.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }


        cartItem?.let {item->

            binding.tvTitle.text = item.label.orEmpty()
            binding.tvBrand.text = item.brand?.label.orEmpty()
            binding.ivImage.loadUrl(item.media?.firstOrNull()?.url.orEmpty())

            val shapeId = item.entity?.position?.size?.name
            binding.tvShape.setText(requireActivity().getString(UnitType.fromName(shapeId).getStringRes()))

            // The stored quantity picks both the plural form and the number shown.
            item.entity?.quantity?.toInt()?.let { quantity ->
                binding.tvQuantity.text = requireActivity().resources.getQuantityString(R.plurals.stock_item_quantity, quantity, quantity)
            }

            // The SKU text is set only when the size has a label; otherwise the layout's text
            // stays.
            item.entity?.position?.size?.label?.let { binding.tvSku.text = it }

            item.entity?.position?.price?.let { priceInfo ->
                binding.tvPrice.text = priceInfo.run { ParamUtils.formatPrice(ParamUtils.currencySymbol(currency), value) }

                // With an old price, that price is struck through across its full length and the
                // current price turns red. Without one, the old price is hidden and the current
                // price is black.
                priceInfo.oldValue?.let {oldValue->

                    val priceText = ParamUtils.formatPrice(ParamUtils.currencySymbol(priceInfo.currency), oldValue)

                    val spannable = SpannableString(priceText)
                    spannable.setSpan(StrikethroughSpan(), 0, spannable.length, 0)

                    binding.tvPriceOld.text = spannable

                    binding.tvPriceOld.visibility = View.VISIBLE

                    binding.tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                }?: let {
                    binding.tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_text))
                    binding.tvPriceOld.visibility = View.GONE
                }
            }

            // Clears buttons from any earlier pass so rebuilding the view does not duplicate them.
            binding.rgQuantity.removeAllViews()

            // Falls back to 1 when the item carries no quantity.
            selectedQuantity = item.entity?.quantity?.toInt()?: 1

            val totalQuantity = item.entity?.position?.quantity?:0

            // Caps the buttons at 20: a stock of 35 gives buttons 1 to 20, and a stock of 0 gives
            // none.
            val maxSteps = if (totalQuantity > 20) 20 else totalQuantity

            var checkedView: RadioButton? = null

            for (step in 1..maxSteps) {
                val button = LayoutInflater.from(requireContext())
                    .inflate(R.layout.view_quantity_button, binding.rgQuantity, false) as RadioButton
                button.text = step.toString()
                // The tag holds the step number that the checked listener reads back.
                button.tag = step
                button.isActivated = true

                // If the item's quantity is above maxSteps, no button matches and none is checked.
                if (selectedQuantity == step) {
                    checkedView = button
                }

                button.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        (buttonView?.tag as? Int)?.let {
                            viewModel.changeQuantity(it)
                        }
                    }
                }

                binding.rgQuantity.addView(button)
            }

            // Checked only after every button has its listener, so this also sends the initial
            // quantity to changeQuantity.
            checkedView?.isChecked = true

            binding.llCheckout.setOnClickListener {
                viewModel.checkout(item)
            }

            binding.llCheckout.isActivated = true
        }

        viewModel.quantity.observe(viewLifecycleOwner, ::setQuantity)
        // Both observers use viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::processState)
    }

    private fun processState(loadingEvent: LoadingEvent) {
        // Error events other than LoadingFinish leave the checkout button as it was, including a
        // visible progress bar.
        when (loadingEvent) {
            is LoadingEvent.LoadingStarted -> setInWorkState()
            is LoadingEvent.LoadingFinish -> setInActiveState()
            else -> if (!loadingEvent.isError) setInActiveState()
        }
    }

    /**
     * A null count leaves the text unchanged.
     */
    private fun setQuantity(count: Int? = null) {
        count?.let { binding.tvPeriodDrug.text = count.toString() }
    }

    /**
     * Greys the checkout button, blocks clicks and shows the progress bar while loading runs.
     */
    private fun setInWorkState() {
        binding.llCheckout.setTextColor(ContextCompat.getColor(requireContext(), R.color.semi_gray))
        binding.llCheckout.isClickable = false
        binding.pbCheckout.visibility = View.VISIBLE
    }

    fun setInActiveState() {
        binding.llCheckout.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.llCheckout.isClickable = true
        binding.pbCheckout.visibility = View.GONE
    }


}
