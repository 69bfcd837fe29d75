package unnamed

import androidx.annotation.StringRes
import ua.callelix.intertop.R

/** The followed-brands tabs: the list FavoritesApi takes as {type}, and the tab's title. */
enum class TabKind(val key: String, @StringRes val titleRes: Int) {
    OBSERVABLE("observable", R.string.brands_observable),
    UNOBSERVABLE("unobservable", R.string.brands_unobservable),
}
