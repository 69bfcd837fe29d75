package unnamed

import androidx.annotation.StringRes
import ua.callelix.intertop.R

/**
 * What the size picker calls a product's sizes, by the id of the first size: the block title and
 * the prompt shown when nothing is chosen. Sizes of any other id are plain sizes.
 */
enum class SizeMapper(
    val id: String?,
    @StringRes val title: Int,
    @StringRes val message: Int,
) {
    SIZE(null, R.string.size_title, R.string.no_size_selected),
    VOLUME("volume", R.string.volume_title, R.string.no_volume_selected),
    WEIGHT("weight", R.string.weight_title, R.string.no_weight_selected),
    ;

    companion object {
        fun find(id: String?): SizeMapper = entries.firstOrNull { it.id != null && it.id == id } ?: SIZE
    }
}
