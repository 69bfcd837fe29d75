/*
 * Fills a card list in two steps, chosen by clickHandlerType when the object is invoked. With 0 it
 * takes a list of OrderPickupEntity and hides the loading bar. It then inflates one cell per
 * pickup with its code, barcode, shop and service names and items list, and stacks the cells in a
 * vertical LinearLayout that goes into the scroll view. Before attaching that layout it posts a
 * DispatchRunnable carrying a second CardListUpdater built with 1. Any other value takes an Int
 * height, resizes and animates the cards pager to it, and swaps the progress bar for the up arrow.
 */
package unnamed

import ua.callelix.intertop.R

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.WriterException

class CardListUpdater(@JvmField val itemViewHolder: ItemViewHolder, @JvmField val clickHandlerType: Int) : (Any) -> Unit? {
    /**
     * Returns Unit when a step completes and null when a cell lacks a required view; p1 must match
     * the mode, a list for 0 and an Int otherwise, or the cast throws.
     */
    override fun invoke(p1: Any): Unit? {
        when (clickHandlerType) {
            0 -> {
                // Only the List type is checked here, so a wrong element type fails later, when an
                // element is read as OrderPickupEntity.
                val pickupResponseList = p1 as List<OrderPickupEntity>
                val binding = itemViewHolder.binding

                binding.cardLoadingProgressBar.visibility = View.GONE
                binding.cardsLoadedLinearScrollView.visibility = View.VISIBLE

                // Mode-1 instance that later works on the pager; it shares this holder's binding.
                val applyFun = CardListUpdater(itemViewHolder, 1)

                val activity = binding.root
                val ctx = activity.context
                val linearLayout = LinearLayout(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.VERTICAL
                }

                pickupResponseList.forEach { pickupItem ->
                    val inflatedLayout: View = LayoutInflater.from(itemViewHolder.parentView.context).inflate(R.layout.cell_user_cards_pager_item, linearLayout, false)

                    // Initialize views
                    val barcodeImageView = ViewFinder.findChildViewById(R.id.barcode, inflatedLayout) as AppCompatImageView?
                    val cardCostAmountView = ViewFinder.findChildViewById(R.id.card_cost_amount, inflatedLayout) as AppCompatTextView?
                    val cardCostTextView = ViewFinder.findChildViewById(R.id.card_cost_text_view, inflatedLayout) as AppCompatTextView?
                    val codeCopyImageView = ViewFinder.findChildViewById(R.id.copy_code_image_view, inflatedLayout) as AppCompatImageView?
                    val codeTextView = ViewFinder.findChildViewById(R.id.code, inflatedLayout) as AppCompatTextView?
                    val itemRecyclerView = ViewFinder.findChildViewById(R.id.items_recycler_view, inflatedLayout) as RecyclerView?
                    val postServiceShopTextView = ViewFinder.findChildViewById(R.id.post_service_shop_text_view, inflatedLayout) as AppCompatTextView?

                    if (barcodeImageView == null ||
                        cardCostAmountView == null ||
                        cardCostTextView == null ||
                        codeCopyImageView == null ||
                        codeTextView == null ||
                        itemRecyclerView == null ||
                        postServiceShopTextView == null) {
                        // Report the first view that is missing
                        val missingViewId = when {
                            // Checked in the same order as the null test above, so the first
                            // missing view in that order is named; with only code and
                            // items_recycler_view missing, R.id.code is reported.
                            barcodeImageView == null -> R.id.barcode
                            cardCostAmountView == null -> R.id.card_cost_amount
                            cardCostTextView == null -> R.id.card_cost_text_view
                            codeCopyImageView == null -> R.id.copy_code_image_view
                            codeTextView == null -> R.id.code
                            itemRecyclerView == null -> R.id.items_recycler_view
                            else -> R.id.post_service_shop_text_view
                        }
                        ErrorLogger.fail("Missing required view with ID: ${inflatedLayout.resources.getResourceName(missingViewId)}")
                        // Exits invoke itself, not just this cell: earlier cells stay in the
                        // unattached layout, no runnable is posted, and the progress bar has
                        // already been hidden.
                        return null
                    }
                    // The cell's root must be a ConstraintLayout; a pickup whose id is null is
                    // skipped by return@forEach below and its cell is never added.
                    val userPickupInfoLayout = inflatedLayout as ConstraintLayout

                    // Code
                    val code = pickupItem.id ?: return@forEach

                    // Get the first item's details
                    val postService = pickupItem.postService
                    // Only the first item's names are shown. An empty items list gives empty
                    // names.
                    val shopName = postService?.items?.firstOrNull()?.shopName ?: ""
                    val postServiceShopName = postService?.items?.firstOrNull()?.serviceName ?: ""

                    // Get item list
                    val itemList = pickupItem.items
                    if (itemList != null) {
                        val manager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                        itemRecyclerView.layoutManager = manager

                        val itemDescriptionListAdapter = ProductListAdapter(itemList, itemViewHolder.navigation, 2)
                        itemRecyclerView.adapter = itemDescriptionListAdapter
                        itemRecyclerView.d0(0)

                        // Snap helper
                        val snapHelper = RecyclerSnapHelper()
                        snapHelper.attachToRecyclerView(itemRecyclerView)
                    }

                    // Set text values
                    val codeString = ctx.getString(R.string.card_item_barcode_text, code)

                    // Set texts
                    codeTextView.text = codeString
                    postServiceShopTextView.text = shopName

                    // An empty service name, which includes a missing postService or an empty item
                    // list, hides both the label and amount views; otherwise the amount view shows
                    // the service name.
                    if (postServiceShopName.isEmpty()) {
                        cardCostAmountView.visibility = View.GONE
                        cardCostTextView.visibility = View.GONE
                    } else {
                        cardCostAmountView.text = postServiceShopName
                        cardCostAmountView.visibility = View.VISIBLE
                        cardCostTextView.visibility = View.VISIBLE
                    }

                    // Set click listeners
                    codeCopyImageView.setOnClickListener(ClickHandler(12, itemViewHolder, code))

                    // Generate barcode
                    val width = (ctx.currentScreenBounds.width() / 3) * 2
                    // Integer math: a 1080 px wide screen gives width (1080 / 3) * 2 = 720 and
                    // height 180; a 1000 px screen gives 666 and 166.
                    val height = width / 4
                    // The barcode is drawn wider than width by two ctx.dpToPx(16) amounts, while
                    // its height stays width / 4.
                    val barcodeWidth = width + ((ctx.dpToPx(16) * 2))
                    // If encoding throws WriterException, the image view keeps what the inflated
                    // layout gave it and the cell is still added.
                    try {
                        val bitmap = BarcodeWriter.encode(code, BarcodeType.CODE_128, barcodeWidth, height, Color.WHITE)
                        barcodeImageView.setImageBitmap(bitmap)
                    } catch (ex: WriterException) {
                        // Do nothing
                    }

                    // Add view to linear layout
                    linearLayout.addView(userPickupInfoLayout)
                }
                // Posted before the layout joins the scroll view, so the runnable runs on a later
                // animation frame, after addView below has attached it.
                linearLayout.postOnAnimation(DispatchRunnable(6, applyFun, linearLayout))
                binding.cardsLoadedLinearScrollView.addView(linearLayout)
                return Unit
            }
            else -> {
                // p1 becomes the pager's layout height, which Android measures in pixels.
                val cardItemHeight = p1 as Int
                val binding = itemViewHolder.binding

                val cardsPager = binding.cardsViewPager2
                val layoutParams = cardsPager.layoutParams
                layoutParams.height = cardItemHeight
                // requestLayout makes the new height take effect on the next layout pass.
                cardsPager.requestLayout()

                // Animation
                animateExpand(cardsPager, 500L, cardItemHeight)

                // Set new icon for expand button
                binding.cardsExpandArrow.setImageDrawable(g31.getDrawable(binding.root.context, R.drawable.arrow_up))

                // Hide the progress bar and show the expand arrow
                binding.cardsLoadingProgressBar.visibility = View.GONE
                // Uses cardsLoadingProgressBar, a different view from the cardLoadingProgressBar
                // hidden in mode 0.
                binding.cardsExpandArrow.visibility = View.VISIBLE
                return Unit
            }
        }
    }
}
