/*
 * When a poster carousel comes to rest, selects the first fully visible poster and swaps the
 * product strip to that poster's products. The chosen position is stored on the adapter holder so
 * a settled, unchanged poster is not reloaded; the strip then fades out and back in, and gets a
 * fresh listing adapter whose clicks go to the catalog view together with the action handler.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ListingImpressionTracker

internal class PosterScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapterHolder: PosterAdapter2,
    private val items: List<PosterProductsEntity>,
    private val player: CatalogView,
    private val actionHandler: ItemActionHandler,
) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Returns RecyclerView.NO_POSITION (-1) when no item is fully visible; the range check
            // below then skips the update entirely.
            val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (currentPosition >= 0 && currentPosition != adapterHolder.selectedPosition && currentPosition < items.size) {
                adapterHolder.selectedPosition = currentPosition
                // The selection is recorded before this return, so a poster without products still
                // counts as selected and is not re-examined until another poster settles.
                val posterProducts = items[currentPosition].items ?: return

                val binding = adapterHolder.binding
                val animationContext = adapterHolder.itemView.context
                val fadeOut = AnimationUtils.loadAnimation(animationContext, R.anim.deactivable)
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        binding.products.startAnimation(AnimationUtils.loadAnimation(animationContext, R.anim.activable))
                    }
                })
                binding.products.animation = fadeOut
                val listingAdapter = ShoppingListingAdapter2(ListingSection.MY_INTERTOP) { product ->
                    player.onProductClicked(product, actionHandler)
                }
                val itemProvider = { position: Int -> listingAdapter.getItemAt(position) }
                binding.products.run {
                    // Impressions are reported under a fixed place label and resolved to products
                    // by adapter position through itemProvider.
                    ListingImpressionTracker(this, itemProvider,
                        ListPlaceAnalyticsData("Posters player", "main")
                    )
                    adapter = listingAdapter
                }
                listingAdapter.setItems(posterProducts)
            }
        }

    }
}
