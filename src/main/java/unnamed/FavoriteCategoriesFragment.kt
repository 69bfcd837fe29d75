/*
 * Shows the favorites screen. It observes the view model's favorites and search text, and re-runs
 * openLinkedSection whenever the navigator's deep-link path emits. openLinkedSection finds the row
 * tagged with the path's first part and records the tab from the second part in selectedStatus. It
 * then clicks that row and, for a product link, opens product info over it.
 * FavoriteCategoriesBinder checks each required child view and reports the first one missing.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class FavoriteCategoriesFragment :
    BaseFragment2(R.layout.fragment_favorite_categories) {

    override val screenName: String = "FavoriteCategoriesFragment"

    val binding: FragmentFavoriteCategoriesBinding by viewBinding(FavoriteCategoriesBinder)
    private val viewModel by viewModel<FavoritesViewModel>()

    /**
     * Starts as the available tab. openLinkedSection overwrites it before clicking a row, and
     * falls back to the same default when the link names no known tab.
     */
    var selectedStatus: String = WishlistType.AVAILABLE.key

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered only above Android Q. The observer receives each new view lifecycle owner of
        // this fragment.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            viewLifecycleOwnerLiveData.observe(
                this,
                Observer(InsetsToggleCallback(this, false))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fade is used both when leaving this screen and when coming back to it.
        exitTransition = Fade()
        reenterTransition = Fade()

        ViewUtils2.applyViewInsets(view)
        // Starts hidden each time the view is created.
        binding.textInfoEmpty.visibility = View.GONE
        with(viewModel) {
            favorites.observe(viewLifecycleOwner, Observer(IndexedFragmentCallback(this@FavoriteCategoriesFragment, 19)))
            searchText.observe(viewLifecycleOwner, Observer(FavoriteCategoriesCallbacks(this@FavoriteCategoriesFragment, 0)))
            // Any emission re-runs openLinkedSection. That method reads the current path itself
            // rather than the emitted value.
            navigator.wishlistDeepLinkPath.asLiveData().observe(viewLifecycleOwner) { openLinkedSection() }
        }
    }

    /**
     * The section a link left for the tab (NavigationActivity.openFavoritesSection: "wishlist",
     * "wishlist/unavailable", or a brands list "brands/observable"/"brands/unobservable") opens
     * once its row is shown; the path is cleared then, a brands link by the brands screen, which
     * picks its tab from it. A wishlist link's product opens over its list.
     */
    fun openLinkedSection() {
        // Example: "wishlist/unavailable" splits into [wishlist, unavailable]. A null path returns
        // at once.
        val parts = viewModel.navigator.wishlistDeepLinkPath.value?.split("/") ?: return
        val id = parts[0]
        // If no row carries this tag yet, nothing happens and the path stays set, so the next
        // emission can try again.
        val row = binding.rootView.findViewWithTag<View>(id) ?: return
        // Picks the entry whose key equals the second part, or AVAILABLE when there is no second
        // part or no key matches.
        selectedStatus = WishlistType.entries.find { it.key == parts.getOrNull(1) }?.key ?: WishlistType.AVAILABLE.key
        // Launched on the view's lifecycle scope, so the reset is tied to the current view.
        if (id != "brands") viewLifecycleOwner.lifecycleScope.launch { ResetWishlistDeepLinkPathCoroutine(viewModel)() }
        // selectedStatus is assigned first, so it is already updated when this click is handled.
        row.performClick()
        // A wishlist link's product ("wishlist/<tab>/product/red-shoe-42": the id is the last "-"
        // part) opens over the list.
        if (parts.size > 3 && parts[2] == "product") {
            // Example: "sneaker-7" gives the id "7". "sneaker-" ends in an empty part, which the
            // inner check skips.
            val slug = parts[3].split("-")
            if (slug.isNotEmpty()) {
                val id = slug.last()
                if (id.isNotEmpty()) {
                    // The product is opened by id only, at the BASE detail level. The host
                    // activity must implement ActivityHost or the cast throws.
                    val data0 = ProductEntity(entityType = DetailLevel.BASE.label, id = id)
                    (requireActivity() as ActivityHost).openProductInfo(data0, null)
                }
            }
        }
    }

    /**
     * Checks container, textInfoEmpty, rootView and viewBottomClset in that order. container and
     * viewBottomClset are only checked and are not kept in the binding.
     */
    object FavoriteCategoriesBinder : Function1<View, FragmentFavoriteCategoriesBinding?> {
        override fun invoke(view: View): FragmentFavoriteCategoriesBinding? {
            var id = R.id.container
            if ((ViewFinder.findChildViewById(R.id.container, view) as ConstraintLayout?) != null) {
                id = R.id.textInfoEmpty
                val textInfoEmpty = ViewFinder.findChildViewById(R.id.textInfoEmpty, view) as AppCompatTextView?
                if (textInfoEmpty != null) {
                    id = R.id.rootView
                    val layout = ViewFinder.findChildViewById(R.id.rootView, view) as LinearLayout?
                    if (layout != null) {
                        // Throws ClassCastException, rather than returning null, if the root is
                        // not a ScrollView.
                        val scrollView = view as ScrollView
                        if ((ViewFinder.findChildViewById(R.id.viewBottomClset, view) as AppCompatTextView?) != null) {
                            return FragmentFavoriteCategoriesBinding(textInfoEmpty, layout, scrollView)
                        }
                        id = R.id.viewBottomClset
                    }
                }
            }
            // id still names the view whose lookup failed. The binder reports it and returns null
            // instead of throwing.
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
            return null
        }
    }
}
