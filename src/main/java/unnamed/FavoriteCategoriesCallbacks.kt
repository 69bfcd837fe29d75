package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.lifecycle.LifecycleOwner

/**
 * The favourites tab's observers and lazy values (FavoriteCategoriesFragment), each a case of the
 * merged lambdas; [index]/[mode] name the case the fragment asks for.
 */

/** Mode 0: the search text, shown in the tab's info line. */
class FavoriteCategoriesCallbacks(
    private val fragment: FavoriteCategoriesFragment,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.binding.textInfoEmpty.text = value
    }
}

/**
 * Case 19: the interest categories, one row each in rootView; a row opens its favourites section
 * (the category's id: "wishlist", "brands", "viewed") with the row's views as shared elements.
 */
class IndexedFragmentCallback(
    private val fragment: FavoriteCategoriesFragment,
    private val index: Int
) : (List<FavoriteItem>) -> Unit {
    override fun invoke(value: List<FavoriteItem>) {
        val binding = fragment.binding
        binding.rootView.removeAllViews()
        binding.textInfoEmpty.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        for (item in value) {
            val row = FavoriteRowBinding.inflate(LayoutInflater.from(fragment.requireContext()), binding.rootView)
            row.titleView.text = item.name
            row.subtitleView.text = item.description
            // A missing preview url becomes "", used as both the transition name and the image url.
            val photo = item.image?.preview?.url ?: ""
            row.iconView.transitionName = photo
            row.iconView.loadUrl(photo)
            val id = item.id
            // Rows without an id get no click listener but are still added.
            if (id != null) {
                row.root.tag = id
                row.root.setOnClickListener {
                    (fragment.requireActivity() as ActivityHost).openFavoriteSection(
                        id, row.iconView, row.titleView, row.subtitleView, photo, fragment.selectedStatus
                    )
                }
            }
            binding.rootView.addView(row.root)
        }
        fragment.openLinkedSection()
    }
}

/**
 * For each view lifecycle: light status bars when [lightBars], else cleared (API 30+, the caller
 * checks the level).
 */
class InsetsToggleCallback(
    private val fragment: FavoriteCategoriesFragment,
    private val lightBars: Boolean
) : (LifecycleOwner?) -> Unit {
    override fun invoke(value: LifecycleOwner?) {
        val controller = fragment.activity?.window?.insetsController ?: return
        val mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        if (lightBars) {
            controller.setSystemBarsAppearance(mask, mask)
        } else {
            ApiCompat.clearSystemBarsAppearance(controller, mask)
        }
    }
}
