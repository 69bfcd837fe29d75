/*
 * Shows the first look set as a titled row of tabs, one per look, above a recycler of product
 * cards. Each setData call clears and rebuilds the tabs, a new adapter and the recycler's scroll
 * listeners. It loads the first look's products directly, then swaps the adapter's items whenever
 * another tab is selected. A product click is forwarded to onProductClick, tagged with the looks
 * analytics place.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.InfiniteScrollListener
import unnamed.AdditionalItems
import unnamed.AdditionalSet
import unnamed.ListPlaceAnalyticsData
import unnamed.LooksLayoutBinding
import unnamed.ProductEntity
import unnamed.SimilarProductsAdapter

class LooksLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: LooksLayoutBinding = LooksLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Read at click time through the adapter's callback, so replacing it after setData still takes
     * effect.
     */
    var onProductClick: (ProductEntity, Int, ListPlaceAnalyticsData) -> Unit = { _, _, _ -> }
    lateinit var adapter: SimilarProductsAdapter

    fun setData(lookSets: List<AdditionalSet>) {
        // Only the first set is shown, so an empty lookSets list throws IndexOutOfBoundsException
        // here.
        val lookSet = lookSets[DEFAULT_INDEX]
        val looks: List<AdditionalItems> = lookSet.items ?: emptyList()
        // The whole view hides when the first set's items are null or empty.
        visibility = if (looks.isNotEmpty()) VISIBLE else GONE

        binding.apply {
            title.text = lookSet.label ?: ""

                //Creates tabs
                tabs.clearOnTabSelectedListeners()
                // Old listeners are cleared first, so removing and re-adding tabs cannot fire a
                // listener left over from a previous call.
                tabs.removeAllTabs()
                var savedIndex = DEFAULT_INDEX
                looks.forEachIndexed { index, tab ->
                    val addTab = tabs.newTab()
                        .apply {
                            text = tab.label
                            // The tag holds the look's index, which the selection listener uses to
                            // find that look's items.
                            tag = index
                        }
                    tabs.addTab(addTab)
                }
                // Tab 0 is selected before the listener is attached, so its products are loaded
                // directly below rather than through onTabSelected.
                tabs.getTabAt(savedIndex)?.select()

                //Adapter for cards in tabs
                val adapter = SimilarProductsAdapter(
                    { product, position -> onProductClick(product, position, ListPlaceAnalyticsData.productLooks) }
                )

                recycler.clearOnScrollListeners()
                InfiniteScrollListener(recycler, { adapter.items.getOrNull(it) }, ListPlaceAnalyticsData.productLooks)
                recycler.adapter = adapter

                looks[savedIndex].items?.let {
                    adapter.setItems(it)
                }

                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // A tab whose tag is not an Int falls back to the first look.
                        val index = (tab.tag as? Int) ?: DEFAULT_INDEX
                        savedIndex = index
                        looks[index].items?.let {
                            adapter.setItems(it)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })

        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
