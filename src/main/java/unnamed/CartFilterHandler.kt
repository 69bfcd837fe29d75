/*
 * Callback whose single argument depends on mode. Mode 0 takes a chosen OptionVariant, sets it as
 * the selected service, saves it through the repository and then signals loading. Any other mode
 * takes search text and filters the fragment's option list into its adapter.
 */
package unnamed

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.functions.Function1

class CartFilterHandler(val viewModel: ProductReviewsFragment, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                it as OptionVariant
                ProductReviewsFragment.Companion
                val filter = viewModel.postService
                // With no current postService, nothing is selected or saved, but onLoading still
                // runs.
                if (filter != null) {
                    val viewState = viewModel.viewModel.selectedService
                    viewState.i(PostServiceEntity(filter.id, listOf(it), filter.services))

                    viewModel.viewModel.repository.saveOption(
                        page = filter.id,
                        name = it.value,
                        isShuffle = true
                    )
                }
                (viewModel.chatActions.value as ChatActions).onLoading()
            }
            else -> {
                val sizeMap = viewModel.options
                it as String
                ProductReviewsFragment.Companion
                // The match is a case-insensitive substring test in the default locale: the text
                // "xl" keeps a variant titled "XL Long". Empty text restores the full list.
                if (it.length > 0) {
                    val filtered = ArrayList<OptionVariant>()
                    for (variant in (sizeMap as ArrayList<OptionVariant>)) {
                        // A null title becomes empty and never matches, because this branch only
                        // runs for non-empty text.
                        val n = variant.title ?: ""
                        val lowercase = n.lowercase(Locale.getDefault())
                        if (lowercase.contains(it.lowercase(Locale.getDefault()))) {
                            filtered.add(variant)
                        }

                    }
                    viewModel.adapter.items = filtered
                    viewModel.adapter.i()
                } else {
                    viewModel.adapter.items = sizeMap
                    viewModel.adapter.i()
                }
            }
        }
    }
}
