package unnamed

import androidx.annotation.StringRes
import ua.callelix.intertop.R

/** The wishlist's tabs: the key FavoritesApi takes as {type}, and the tab's title. */
enum class WishlistType(val key: String, @StringRes val titleRes: Int) {
    AVAILABLE("available", R.string.wishlist_available),
    UNAVAILABLE("unavailable", R.string.wishlist_unavailable),
}
