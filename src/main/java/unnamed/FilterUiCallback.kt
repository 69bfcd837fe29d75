/*
 * Handles values on the profile screen, with the id choosing what each value means. With 0, the
 * value is a loading flag: it shows the loading view and disables the drawer. With 1, it is a list
 * of promo blocks. Any other id treats it as a flag that can only turn the view model's loading
 * on.
 */
package unnamed

import android.view.View

class FilterUiCallback(private val fragment: ProfileFragment, private val id: Int) : Function1<Any?, Unit> {
    operator override fun invoke(it: Any?) {
        when (id) {
            0 -> with(fragment) {
                val isLoading = it as Boolean
                binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.bottomPanel.drawerView.isEnabled = !isLoading
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val blocks = it as List<PromoBlock>?
                if (!blocks.isNullOrEmpty()) {
                    val mysteryBox = blocks.firstOrNull { block -> block.type == "mystery_box" }
                    val coupons = blocks.firstOrNull { block -> block.type == "coupons" }
                    // A mystery_box block wins over a coupons block. A null or empty list changes
                    // nothing. If there are blocks but neither type is present, the adapter gets
                    // an empty list and the empty view shows. For example, coupons plus
                    // mystery_box shows only the mystery box.
                    val block = mysteryBox ?: coupons

                    fragment.binding.emptyView.visibility =
                        if (block?.items.isNullOrEmpty()) View.VISIBLE else View.GONE

                    val shown = ArrayList<PromoBlock>()
                    if (block != null) {
                        shown.add(block)
                    }
                    fragment.adapter.updateItems(shown)
                }
            }
            else -> if (it as Boolean) fragment.viewModel.setLoadingVisible(true)
        }
    }
}
