/*
 * Routes one callback argument to one of many screen or session handlers, chosen by the integer
 * kind fixed at construction. Each call casts target and the argument to the types that kind
 * expects, then updates views, adapters, view models or session state. Every branch returns Unit
 * except kinds 0 and 18, which return their handler's result. Kinds 2, 14, 20 and 25 have no
 * branch of their own, so they fall into the else branch with any other unlisted value, and that
 * branch casts the target to PaymentTypesFragment. A wrong target or argument type for a kind
 * fails at the first cast with ClassCastException.
 */
package unnamed

import ua.callelix.intertop.R

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.core.CorruptionException
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.util.Locale
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.product.views.AdditionalServicesLayout
import ua.callelix.intertop.ui.product.views.InstallmentPaymentsLayout

/**
 * Single-argument callback shared by several screens; [kind] selects which handler runs on [target].
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The when is an expression, so the last value of the chosen branch becomes the result of
     * invoke.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val adapter = target as AdditionalServicesLayout
            val detail = p1 as DetailEntity
            // The result of onServiceSelected is returned unchanged rather than Unit.
            AdditionalServicesLayout.onServiceSelected(adapter, detail)
        }

        1 -> {
            val view = target as ProgressBar
            val enabled = p1 as Boolean
            // false uses GONE, so the bar also gives up its layout space instead of leaving a
            // blank gap.
            view.visibility = if (enabled) View.VISIBLE else View.GONE
            Unit
        }

        3 -> {
            val fragment = target as SearchFragment
            // A null error means success; a non-null one, even empty, is treated as a failure.
            val error = p1 as String?
            fragment.binding.swipeRefresh.isRefreshing = false
            if (error != null) {
                // Setting GONE here makes the check below always pass, so the expand animation
                // runs on every error delivery.
                fragment.binding.errorText.visibility = View.GONE
                fragment.showResults(ArrayList())
                // An empty error string falls back to a resource string, so the error view never
                // shows blank text.
                fragment.binding.errorText.text = error.ifEmpty { fragment.requireContext().getString(2131951867) }
                if (fragment.binding.errorText.visibility == View.GONE) {
                    ViewUtils2.expandWithDefaults(fragment.binding.errorText, 500L, 2)
                }
            } else if (fragment.binding.errorText.visibility == View.VISIBLE) {
                // On success the error text is collapsed only if it is showing, which avoids
                // animating a view that is already hidden.
                ViewUtils2.collapseWithDefaults(fragment.binding.errorText, 500L, 2)
            }
            Unit
        }

        4 -> {
            val fragment = target as BrandsFragment
            val list = p1 as List<Brand>
            // An empty list is not shown; it starts a reload in the view model's scope and calls
            // invalidate with the key "brands" instead.
            if (list.isEmpty()) {
                val viewModel = fragment.getViewModel()
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), BrandsListLoad(viewModel, null))
                fragment.getViewModel().repository.invalidate("brands")
            } else {
                val brands = fragment.brands
                val source = fragment.listItems
                brands.clear()
                brands.addAll(list)
                // Sorting before grouping keeps brands that share a first letter next to each
                // other, so each letter gets one header.
                brands.sortWith(BrandsFragment.BrandNameComparator())
                source.clear()
                // Each new first letter is inserted as a section header before its brands
                var prev = ""
                for (brand in brands) {
                    // Brands with a null label are skipped and produce no header.
                    val label = brand.getLabel() ?: continue
                    val letter = label.substring(0, 1).lowercase(Locale.ROOT)
                    // prev starts empty, so the first labelled brand always gets a header. For
                    // brands in the order Adidas, asics, Nike the list becomes "a", Adidas, asics,
                    // "n", Nike.
                    if (prev.isEmpty() || prev != letter) {
                        source.add(letter)
                        source.add(brand)
                        prev = letter
                    } else {
                        source.add(brand)
                    }
                }
                // If every label was null, source stays empty and nothing is wired up.
                if (source.isNotEmpty()) {
                    fragment.binding.searchField.visibility = View.VISIBLE
                    fragment.binding.brandsList.layoutManager = LinearLayoutManager(fragment.requireActivity())
                    val catalogView = fragment.catalogView.value as CatalogView
                    val adapter0 = BrandFilterCallback(source, catalogView)
                    adapter0.clickListener = BrandClickListener(fragment, 0)
                    fragment.binding.brandsList.adapter = adapter0
                    // The layout animation is attached before the data change and scheduled right
                    // after it, so the new rows animate in.
                    fragment.binding.brandsList.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        fragment.requireActivity(),
                        2130772004
                    )
                    fragment.binding.brandsList.adapter?.notifyDataSetChanged()
                    fragment.binding.brandsList.scheduleLayoutAnimation()
                    fragment.binding.brandsList.hideShimmerAdapter()
                    fragment.binding.searchField.binding.editText.addTextChangedListener(
                        SearchTextWatcher(adapter0, fragment)
                    )
                    fragment.binding.searchField.clearListeners.add(SearchClearListener(fragment, 0))
                    // A query already held by the view model is reapplied to the new adapter, so
                    // the list matches the search text.
                    if (fragment.getViewModel().searchQuery.isNotEmpty()) {
                        fragment.filterBrands(fragment.getViewModel().searchQuery, adapter0)
                    }
                    fragment.binding.brandsList.d0(fragment.getViewModel().scrollPosition)
                    // Old observers are removed first so that repeated deliveries do not stack
                    // duplicate observers on filteredBrands.
                    fragment.getViewModel().filteredBrands.removeObservers(fragment.viewLifecycleOwner)
                    fragment.getViewModel().filteredBrands.observe(
                        fragment.viewLifecycleOwner,
                        BrandsFragment.BrandsObserver(FragmentActions(fragment, 6))
                    )
                }
            }
            Unit
        }

        5 -> {
            val session = target as ChannelSession
            val error = p1 as Throwable
            // State changes under the session's own lock and registry removal under the registry
            // lock. The two locks are taken one after the other and are never held together.
            synchronized(session.lock) {
                session.state = SessionState.Closed.Finalized
                Log.d("CXCP", "$session is closed")
            }
            val registry = session.registry
            Log.d("CXCP", "$session finalized")
            synchronized(registry.lock) {
                registry.sessions.remove(session)
            }
            // Completing closed resumes any code waiting on this session before its scope is
            // cancelled.
            session.closed.complete(Unit)
            ScopeUtils.cancel(session.scope)
            Unit
        }

        6 -> {
            val fragment = target as CartEditProductFragment
            val error = p1 as String?
            if (error != null) {
                fragment.binding.errorText.text = error.ifEmpty { fragment.requireContext().getString(2131951867) }
                // Checkout is disabled whenever an error is shown.
                fragment.disableCheckout()
                fragment.binding.errorText.visibility = View.VISIBLE
            }
            Unit
        }

        7 -> {
            val fragment = target as CategoryFragment
            val list = p1 as List<Any>?
            if (list != null) {
                fragment.adapter.items = list
                fragment.adapter.notifyDataSetChanged()
                fragment.binding.progress.visibility = View.GONE
                fragment.getViewModel().categories.observe(
                    fragment.viewLifecycleOwner,
                    CategoryFragment.CategoryObserver(CategoryActions(fragment, 1))
                )
            }
            Unit
        }

        8 -> {
            val fragment = target as CartFragment
            val list = p1 as List<Any>?
            val source = fragment.items
            // The fragment's own copy is refreshed even when no adapter exists yet.
            if (list != null) {
                source.clear()
                source.addAll(list)
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.setItems(list)
                }
            }
            Unit
        }

        9 -> {
            val fragment = target as SearchResultsFragment
            val url = p1 as String?
            if (!url.isNullOrEmpty() && fragment.imageUrl.isEmpty()) {
                fragment.imageUrl = url
                ImageLoader.loadCropped(fragment.binding.bannerImage, fragment.imageUrl)
            }
            Unit
        }

        10 -> {
            val fragment = target as DeepLinkViewHolder
            val deal = p1 as DealEntity
            fragment.handleDeepLink(deal)
            Unit
        }

        11 -> {
            val fragment = target as DeliveryServiceOfficesFragment
            val error = p1 as String?
            if (error != null) {
                fragment.getViewModel().repository.load(fragment.cityId.value as String, null, false)
                fragment.binding.errorText.text = error.ifEmpty { fragment.requireContext().getString(2131951867) }
                if (fragment.binding.errorText.visibility == View.GONE) {
                    ViewUtils2.expandWithDefaults(fragment.binding.errorText, 0L, 3)
                }
            }
            Unit
        }

        12 -> {
            val fragment = target as ReviewsFragment
            val list = p1 as List<Any>?
            if (fragment.binding.progress.visibility == View.VISIBLE) {
                ViewUtils2.collapseWithDefaults(fragment.binding.progress, 500L, 2)
            }
            // The empty view is hidden first and shown again only for a non-null, empty list. A
            // null list leaves the adapter unchanged and the empty view hidden.
            fragment.binding.emptyView.visibility = View.GONE
            if (list != null) {
                fragment.adapter.items = list
                fragment.adapter.notifyDataSetChanged()
                if (list.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            }
            Unit
        }

        13 -> {
            val fragment = target as FavoriteBrandsFragment
            val brands = p1 as List<Any>?
            fragment.binding.swipeRefresh.isRefreshing = false
            fragment.binding.shimmer.stopShimmer()
            fragment.binding.shimmer.visibility = View.GONE
            // The title comes from the first TabKind whose key equals tabKey; if none matches,
            // OBSERVABLE's title is used.
            fragment.binding.emptyText.text = fragment.requireContext().getString(
                TabKind.entries.find { tab -> tab.getKey() == fragment.tabKey }?.getTitleRes()
                    ?: TabKind.OBSERVABLE.getTitleRes()
            )
            // The empty text shows for both a null and an empty list.
            fragment.binding.emptyText.visibility = if (brands != null && brands.isNotEmpty()) View.GONE else View.VISIBLE
            fragment.binding.brandsList.layoutManager = GridLayoutManager(fragment.requireContext(), 2)
            val manager = fragment.requireActivity()
            val source = ArrayList<Any>()
            // A new two-column grid and adapter are built on every delivery. Its items are first
            // an empty list, then a mutable copy of the brands.
            val adapter = ItemAdapter()
            adapter.fragmentManager = manager
            adapter.fragment = fragment
            adapter.items = source
            fragment.binding.brandsList.adapter = adapter
            adapter.items = (brands ?: emptyList()).toMutableList()
            adapter.notifyDataSetChanged()
            fragment.binding.brandsList.d0(0)
            Unit
        }

        15 -> {
            val fragment = target as FavoriteViewedFragment
            val from = p1 as Boolean
            // Only true triggers a refresh; false does nothing.
            if (from) {
                fragment.favoriteProductsAdapter.refresh()
            }
            Unit
        }

        16 -> {
            val fragment = target as CheckoutFragment2
            val total = p1 as Int?
            val from = total == null || total == 0
            fragment.binding.applyButton.isEnabled = !from
            if (total == null) {
                fragment.binding.applyButton.text = fragment.getString(2131952312, 0)
            } else {
                fragment.binding.applyButton.text = fragment.getString(2131952312, total)
            }
            Unit
        }

        17 -> {
            val fragment = target as FiltersFragment
            val filters = p1 as Filters?
            fragment.binding.content.visibility = if (filters != null) View.VISIBLE else View.GONE
            fragment.binding.errorView.visibility = if (filters == null) View.VISIBLE else View.GONE
            if (filters != null) {
                fragment.binding.filtersContainer.removeAllViews()
                // The flag is reset before the three addFilters calls, so filtersApplied receives
                // the value those calls leave.
                fragment.hasActiveFilters = false
                fragment.addFilters(filters.getSorting())
                // Settings and filters are sorted with their own comparators before being added. A
                // null list is passed through as null, and sorting comes first.
                fragment.addFilters(filters.getSettings()?.sortedWith(EntryComparator(3)))
                fragment.addFilters(filters.getFilters()?.sortedWith(FilterComparator(1)))
                fragment.getViewModel().filtersApplied.setValue(fragment.hasActiveFilters)
            } else {
                val from = Snackbar.g(fragment.requireView(), fragment.getString(2131951867))
                val items = from.view
                from.h()
                val i = ContextCompat.getColor(fragment.requireContext(), 2131100733)
                val view = items.getChildAt(0)
                (view as SnackbarContentLayout).actionView.setTextColor(i)
                items.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), 2131099731))
                val text = items.findViewById<TextView>(com.appsflyer.R.id.snackbar_text)
                text.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100733))
                // TextView.textSize is set in scaled pixels, so 15 follows the user's font scale.
                text.textSize = 15.0f
                from.show()
            }
            Unit
        }

        18 -> {
            val serializer = target as SessionSerializer
            val data0 = p1 as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", data0)
            // The corrupted data is not kept; a fresh SessionData from the default source is
            // returned as this call's result.
            SessionData(serializer.defaultSource.create(null), null, null)
        }

        19 -> {
            val layout = target as InstallmentPaymentsLayout
            val item = p1 as InstallmentCredit
            // The credit is forwarded to the layout's listener.
            layout.clickBuyCreditListener.invoke(item)
            Unit
        }

        21 -> {
            val fragment = target as ListingFragment
            val it = p1 as DealEntity?
            fragment.headerAdapter.deal = it
            fragment.headerAdapter.notifyDataSetChanged()
            val source = fragment.gridSpacingItemDecoration
            // hasHeader follows whether a deal exists. invalidateItemDecorations makes the grid
            // recompute its spacing for the new header state.
            source.hasHeader = it != null
            fragment.binding.productsList.invalidateItemDecorations()
            Unit
        }

        22 -> {
            val fragment = target as LoyaltyProgramFragment
            val profile = p1 as ProfileEntity?
            val from = profile?.authorizedUser == true
            fragment.binding.loyaltyCard.guestTitle.visibility = if (from) View.GONE else View.VISIBLE
            fragment.binding.loyaltyCard.guestButton.visibility = if (from) View.GONE else View.VISIBLE
            val number = fragment.getViewModel().loyaltyCard.value
            val number1 = number?.getNumber() == null
            // The add-card button shows only for an authorized user whose loyalty card has no
            // number. Guests never see it.
            fragment.binding.loyaltyCard.addCardButton.visibility = if (from) {
                if (number1) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
            fragment.binding.loyaltyCard.memberInfo.visibility = if (from) View.VISIBLE else View.GONE
            fragment.binding.loyaltyCard.memberBalance.visibility = if (from) View.VISIBLE else View.GONE
            Unit
        }

        23 -> {
            val fragment = target as ListFragment2
            val list = p1 as List<Any>?
            fragment.binding.swipeRefresh.isRefreshing = false
            if (list != null) {
                fragment.adapter.submitList(list)
            }
            Unit
        }

        24 -> {
            val fragment = target as BannerFragment
            val visible = p1 as Boolean
            fragment.binding.loading.root.visibility =
                if (visible) View.VISIBLE else View.GONE
            Unit
        }

        26 -> {
            val fragment = target as OrderFragment
            val price = p1 as ProductPrice?
            if (price != null) {
                fragment.binding.infoText.text =
                    price.getInfo()?.getName() ?: fragment.requireContext().getString(2131952211)
            }
            Unit
        }

        27 -> {
            val handler = target as ScrollStateHandler
            val event = p1 as ScrollEvent
            // The footer sits at adapter position 0 and is visible only in the Loading or Error
            // state; an unchanged state notifies nothing.
            if (handler.state != event.footerState) {
                val current = handler.state
                var currentVisible = false
                if (current is ScrollState.Loading || current is ScrollState.Error) {
                    currentVisible = true
                }
                val new = event.footerState
                var newVisible = false
                if (new is ScrollState.Loading || new is ScrollState.Error) {
                    newVisible = true
                }
                // The notice sent depends on the visibility change. Visible to hidden removes the
                // row, hidden to visible inserts it, and visible to visible refreshes it. For
                // example, Loading to Error gives notifyItemChanged(0).
                if (currentVisible && !newVisible) {
                    handler.notifyItemRemoved(0)
                } else if (newVisible && !currentVisible) {
                    handler.notifyItemInserted(0)
                } else if (currentVisible && newVisible) {
                    handler.notifyItemChanged(0)
                }
                // The new state is stored after the notices are sent.
                handler.state = event.footerState
            }
            Unit
        }

        28 -> {
            val fragment = target as CartFragment2
            val error = p1 as String?
            fragment.binding.errorText.visibility = if (error != null) View.VISIBLE else View.GONE
            if (error != null) {
                fragment.binding.errorText.text = error
            }
            Unit
        }

        else -> {
            val fragment = target as PaymentTypesFragment
            val total = p1 as List<Any>
            val viewModel = fragment.getViewModel()
            // postValue hands the list to LiveData asynchronously, so this branch may run off the
            // main thread.
            viewModel.paymentTypes.postValue(total)
            val sum = fragment.calculateTotal(total)
            val text = fragment.binding.totalText
            // The total is computed from the same list. A null payment info passes a null currency
            // to currencyOf.
            text.text = ParamUtils.formatPrice(
                ParamUtils.currencyOf(fragment.getPaymentInfo()?.getCurrency()),
                sum
            )
            Unit
        }
    }
}
