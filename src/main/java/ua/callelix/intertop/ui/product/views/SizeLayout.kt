/*
 * Lists a product's positions as size radio buttons and shows the checked size's specifications,
 * availability and store info. It also turns an action request into cart, store or wishlist
 * callbacks. setData rebuilds the buttons and picks one to check: the only button, the button
 * whose position id matches the previous choice, or the first affiliate-backed button. With none
 * of these and no positive sortOrder, it reports allSoldState. Checking a button runs
 * showSizeDetails, which records selectedButton and reports sizeChosen. handleSizeChoice acts on
 * the last checked button, or prompts for a size when none is checked.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import ua.callelix.intertop.R
import unnamed.ItemKind
import unnamed.SpecificationItemBinding
import unnamed.ProductEntity
import unnamed.ProductPosition
import unnamed.SizeBinding
import unnamed.SizeMapper
import unnamed.dpToPx
import unnamed.ViewUtils2
import unnamed.expandWithDefaults

class SizeLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = SizeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Cleared and refilled in step with sizeGroup; only positions with a size and a non-blank name
     * get a button.
     */
    private val sizeButtons = ArrayList<RadioButton>()
    /**
     * Set only by showSizeDetails and reset to null at the start of setData; its tag holds the
     * ProductPosition it stands for.
     */
    private var selectedButton: RadioButton? = null
    /**
     * Size id of the first position, used to look up the title, the missing-size message and the
     * chart page.
     */
    private var selectedSize: String? = null
    /**
     * Reset to true by setData and cleared by any positive sortOrder; when no affiliate-backed
     * button exists, it decides whether allSoldState fires.
     */
    private var needsDefaultSelection = true

    var addPositionToCart: (String, String?) -> Unit = { _, _ -> }
    var scrollToAlert: () -> Unit = {}
    var allSoldState: () -> Unit = {}
    var sizeChosen: (ProductPosition) -> Unit = {}
    var chartSizeOpenPage: (String) -> Unit = {}
    var productToWhishlist: (ProductPosition, Boolean) -> Unit = { _, _ -> }
    var showAvailableInStores: (String, Boolean) -> Unit = { _, _ -> }

    val currentChosenPosition: ProductPosition?
        get() = selectedButton?.tag as ProductPosition?

    fun handleSizeChoice(pageId: String?) {
        val button = selectedButton
        if (button == null) {
            // With nothing checked, the message for the first position's size id is shown and
            // expanded, then the screen is asked to scroll to the alert.
            showMessage(context.getString(SizeMapper.find(selectedSize).message))
            scrollToAlert()
            return
        }
        // Returns without any callback when the tag is not a position or the position has no id.
        val position = button.tag as ProductPosition? ?: return
        val productId = position.id ?: return

        // Activated buttons (sortOrder not 0) act: store-only opens stores with false, reservable
        // with true, otherwise the position goes to the cart. Inactive buttons go to the wishlist.
        if (selectedButton?.isActivated == true) {
            if (position.storeOnly == true) {
                showAvailableInStores(productId, false)
            } else if (position.reservable == true) {
                showAvailableInStores(productId, true)
            } else {
                addPositionToCart(productId, pageId)
            }
        } else {
            // productToWhishlist gets true when the position carries no wishlistId and false when
            // it has one.
            val toWishlist = position.affiliates?.wishlistId.isNullOrEmpty()
            productToWhishlist(position, toWishlist)
        }
    }

    fun showMessage(message: String) {
        binding.message.text = message
        ViewUtils2.expandWithDefaults(binding.message, 500, 0)
    }

    fun setData(productEntity: ProductEntity) {
        binding.apply {
            // Read before selectedButton is cleared, so the same position can be checked again
            // once the buttons are rebuilt.
            val previousId = currentChosenPosition?.id
            selectedButton = null
            needsDefaultSelection = true
            sizeGroup.removeAllViews()
            val positions = productEntity.positions
            val hasSizes = !positions.isNullOrEmpty()
            if (hasSizes) {
                // Title and chart come only from the first position's size id, even when later
                // positions have other size ids.
                selectedSize = positions!!.first().size?.id
                title.text = context.getString(SizeMapper.find(selectedSize).title)
                chart.setOnClickListener {
                    chartSizeOpenPage(selectedSize.orEmpty())
                }
                chart.visibility = View.VISIBLE
                var firstActiveButton: RadioButton? = null
                sizeButtons.clear()
                positions.forEach { position ->
                    position.reservable == true
                    // Positions without a size are skipped; positions whose size has a blank name
                    // get no button either.
                    val size = position.size ?: return@forEach
                    val name = size.name.orEmpty()
                    val sizeOrder = size.sortOrder ?: DEFAULT_SIZE_INDEX
                    val hasName = name.isNotBlank()

                    if (hasName) {
                        val button = LayoutInflater.from(context)
                            .inflate(
                                R.layout.size_radio_button,
                                sizeGroup,
                                false
                            ) as RadioButton

                        button.text = name
                        button.tag = position
                        // A sortOrder of 0, or null, which becomes 0, leaves the button inactive,
                        // and handleSizeChoice then sends it to the wishlist. A sortOrder of 3 or
                        // -1 activates it, but only a positive value clears needsDefaultSelection.
                        button.isActivated = sizeOrder != DEFAULT_SIZE_INDEX
                        if (sizeOrder > DEFAULT_SIZE_INDEX) {
                            // Once any position has a positive sortOrder this stays false until
                            // the next setData call resets it.
                            needsDefaultSelection = false
                        }
                        val hasAffiliate = position.affiliates?.wishlistId != null ||
                            position.affiliates?.preferredId != null
                        // The first affiliate-backed button in list order becomes the fallback
                        // selection.
                        if (hasAffiliate && firstActiveButton == null) {
                            firstActiveButton = button
                        }
                        // Attached before any checking below, so every check made here runs
                        // showSizeDetails and sets selectedButton.
                        button.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                showSizeDetails(button, position)
                            }
                        }
                        sizeGroup.addView(button)
                        sizeButtons.add(button)

                        // positions.size counts skipped positions too. With exactly one position
                        // its button is checked; otherwise, only the button matching the previous
                        // id is checked.
                        if (positions.size == 1) {
                            button.isChecked = true
                            showSizeDetails(button, position)
                        } else {
                            val productId = previousId
                            if (productId != null && position.id == productId) {
                                button.isChecked = true
                            }
                        }
                    }
                }
                when {
                    // No affiliate-backed size and no positive sortOrder means everything is sold
                    // out. A default button, when found, is checked only when no choice was restored.
                    firstActiveButton == null && needsDefaultSelection -> allSoldState()
                    // selectedButton is already set when the single button or the restored id was
                    // checked, so the fallback applies only when neither happened.
                    firstActiveButton != null && selectedButton == null -> firstActiveButton!!.isChecked = true
                }
                title.visibility = View.VISIBLE
                scroll.visibility = View.VISIBLE
                // Posted so the scroll reset runs after the rebuilt buttons are laid out.
                scroll.post { scroll.scrollTo(0, 0) }

                // Service products still get their buttons and selection built, but the whole
                // layout is hidden.
                if (productEntity.type == ItemKind.SERVICE.code) {
                    title.visibility = View.GONE
                    chart.visibility = View.GONE
                    scroll.visibility = View.GONE
                    this@SizeLayout.visibility = View.GONE
                    return@apply
                }

                this@SizeLayout.visibility = View.VISIBLE
            } else {
                // Without positions, every part is hidden and no selection is made.
                title.visibility = View.GONE
                chart.visibility = View.GONE
                scroll.visibility = View.GONE
                this@SizeLayout.visibility = View.GONE
            }
        }
    }

    private fun showSizeDetails(button: CompoundButton, position: ProductPosition) {
        // The cast relies on callers passing a RadioButton, as setData does.
        val currentButton = button as RadioButton
        binding.apply {
            // Hides any missing-size prompt and rebuilds the details panel for this position.
            message.visibility = View.GONE
            multichannelButton.isEnabled = true
            selectedButton = currentButton
            details.removeAllViews()
            val specs = position.size?.specifications
            if (!specs.isNullOrEmpty()) {
                // isSelected marks the button as having extra info; specifications, availability
                // or multichannel each set it.
                currentButton.isSelected = true
                specs.forEach { spec ->
                    val itemName = spec.name
                    val itemValue = spec.value
                    if (itemName != null && itemValue != null) {
                        // A 10 dp spacer goes before each specification row except the first, e.g.
                        // three rows get two spacers.
                        val padding = details.childCount != 0

                        if (padding) {
                            val space = Space(context)
                            val pad = space.context.dpToPx(10)
                            space.layoutParams = LinearLayout
                                .LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    pad
                                )
                            details.addView(space)
                        }

                        val spec = SpecificationItemBinding
                            .inflate(
                                LayoutInflater
                                    .from(context),
                                details
                            )
                        spec.label.text = itemName
                        spec.value.text = itemValue
                        details.addView(spec.root)
                    }
                }
                details.visibility = View.VISIBLE
            } else {
                details.visibility = View.GONE
            }
            if (position.affiliates?.availability != null) {
                currentButton.isSelected = true
                availability.visibility = View.VISIBLE
            } else {
                availability.visibility = View.GONE
            }
            val hasInfo = position.multichannel == true
            val info = position.multichannelInfo
            val text = info?.text
            multichannelButton.visibility = if (hasInfo) View.VISIBLE else View.GONE
            description.visibility = View.GONE
            // Description is shown only for multichannel positions with non-empty text, though its
            // text is assigned either way.
            if (hasInfo && !text.isNullOrEmpty()) {
                description.visibility = View.VISIBLE
            }
            description.text = text
            if (hasInfo) {
                multichannelButton.setOnClickListener {
                    // Opens stores with false, the same call a store-only position gets in
                    // handleSizeChoice.
                    position.id?.let { showAvailableInStores(it, false) }
                }
                currentButton.isSelected = true
            }

            // Reads back the button stored above, so sizeChosen receives this position.
            val selectedSize = selectedButton?.tag as ProductPosition?
            if (selectedSize != null) {
                sizeChosen(selectedSize)
            }
        }
    }

    companion object {
        const val DEFAULT_SIZE_INDEX = 0
    }
}
