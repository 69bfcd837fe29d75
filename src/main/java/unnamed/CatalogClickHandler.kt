/*
 * Serves as the single callback for a catalog fragment and branches on kind. Clicks on banners
 * open NavigationActivity with the banner link. Clicks on other entities are routed by the first
 * segment of their link path to the helper's catalog, brand or dialog screen. A widget
 * configuration resets the fragment's views, tints the header from theme colors and rebuilds the
 * adapter, passing a new kind-0 instance so item clicks come back here. It then re-registers the
 * filters observer on the view lifecycle owner.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.google.android.material.tabs.TabLayout
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

// kind selects the handler: 0 item click, 1 profile update, 2 page config, other name update.
class CatalogClickHandler(val fragment: CatalogFragment, val kind: Int) : Function1<Any?, Unit> {
    /**
     * The cast on t depends on kind, so a value of the wrong type throws ClassCastException.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                var url = ""
                val entity = t as BaseEntity
                // A banner is opened only when its link URL is non-empty; from_banner marks the
                // intent's origin.
                if (entity is BannerEntity) {
                    url = entity.link?.url ?: ""
                    if (url.isNotEmpty()) {
                        val intent = Intent(fragment.requireContext(), NavigationActivity::class.java)
                        intent.putExtra("from_banner", true)
                        intent.data = Uri.parse(url)
                        fragment.requireActivity().startActivity(intent)
                    }
                } else {
                    url = entity.link?.url ?: ""
                    val uri = Uri.parse(url)
                    val urlPath = (uri.path ?: "")
                        .removePrefix("/")
                        .removeSuffix("/")
                        .removePrefix("ru/")
                        .removePrefix("ua/")
                        .removePrefix("en/")
                    val params = urlPath.split("/")
                    // Only paths with at least three segments are routed, so brands/nike (two
                    // segments) does nothing; "wishlist" passes the whole trimmed path to
                    // showDialog.
                    if (params.size > 2) when (params[0]) {
                        "shopping" -> {
                            // The query string is forwarded only when the URL splits into exactly
                            // two parts on "?"; with no "?" or more than one, request stays empty.
                            val url = entity.link?.url?.split("?") ?: listOf()
                            val request = if (url.size == 2) url[1] else ""
                            // A missing "initial" query parameter becomes an empty string.
                            val parameters = uri.getQueryParameter("initial") ?: ""
                            fragment.helper
                                .openCatalog(
                                    forceEmpty = "",
                                    toggle = "",
                                    productId = entity.title ?: "",
                                    place = entity.place?.name ?: "",
                                    request = request,
                                    route = "shopping",
                                    parameters = parameters
                                )
                        }
                        "brands" -> {
                            val brand = params[1]
                            val url = entity.link?.url?.split("?") ?: listOf()
                            // With no single query part, an empty map is cached, so this brand's
                            // earlier cached filters are replaced.
                            val parameters: HashMap<String, Any?> = if (url.size == 2) FilterFormatter.parseQuery(url[1]) else LinkedHashMap()
                            val identifier = "${params[0]}/${params[1]}"
                            // The cache entry under a key such as brands/nike is stored before
                            // notifyChanged, so observers of filterChanges already see the new
                            // parameters.
                            fragment.viewModel.filterParams.paramsCache[identifier] = parameters
                            fragment.viewModel.filterChanges.notifyChanged()
                            fragment.helper.openBrand(
                                forceEmpty = "",
                                productId = entity.title ?: "",
                                brandTitle = brand,
                            )
                        }
                        "wishlist" -> fragment.helper.showDialog(urlPath, entity.title ?: "")
                    }
                }
            }
            1 -> {
                t as ProfileData
                // A null authorizedUser counts as not authorized, and then nothing happens;
                // filters are cleared before checkout opens.
                if (t.authorizedUser == true) {
                    fragment.helper.clearFilters()
                    fragment.helper.openCheckout()
                }
            }
            2 -> {
                // A null configuration leaves the screen untouched, including any running refresh
                // spinner.
                val widgetConfig = t as WidgetConfig?
                if (widgetConfig != null) {
                    with(fragment) {
                        // Ends the loading state: the refresh spinner, progress and placeholder
                        // are hidden, and the recycler and search button are shown.
                        binding.swipeRefresh.isRefreshing = false
                        binding.progress.visibility = View.GONE
                        binding.searchButton.visibility = View.VISIBLE
                        binding.recycler.visibility = View.VISIBLE
                        binding.placeholder.visibility = View.GONE

                        val theme = widgetConfig.theme
                        if (theme != null) {
                            val tfont = theme.foreground ?: ""
                            val bfont = theme.background ?: ""
                            // A missing or malformed color makes parseColor throw, and runCatching
                            // falls back to the app's default resource color.
                            val tfinal = kotlin.runCatching { Color.parseColor(tfont) }
                                .getOrElse { ContextColors.getColor(fragment.requireContext(), R.color.tdefault) }
                            val bfinal = kotlin.runCatching { Color.parseColor(bfont) }
                                .getOrElse { ContextColors.getColor(fragment.requireContext(), R.color.bdefault) }
                            // The foreground color tints all three buttons, the tab indicator and
                            // the tab text; the background color fills the header and the tabs.
                            val stfinal = ColorStateList.valueOf(tfinal)
                            binding.menuButton.imageTintList = stfinal
                            binding.actionButton.imageTintList = stfinal
                            binding.searchButton.imageTintList = stfinal
                            binding.header.setBackgroundColor(bfinal)
                            binding.tabs.setBackgroundColor(bfinal)
                            binding.tabs.setSelectedTabIndicatorColor(tfinal)
                            binding.tabs.tabTextColors = TabLayout.h(tfinal, tfinal)
                        }
                        val layout = widgetConfig.layout
                        val widgets = widgetConfig.widgets
                        val components = mutableListOf<BaseEntity>()
                        var separatorFound = false
                        var filterGroupsFound = false
                        // When layout is null or widgets is null or empty, the adapter gets an
                        // empty list and no separator or filter-groups widget is added.
                        if (layout != null && widgets != null && widgets.isNotEmpty()) {
                            // Widgets are ordered with ItemComparator(4), and null entries are
                            // dropped after sorting.
                            widgets.sortedWith(ItemComparator(4)).forEach { item ->
                                if (item != null) {
                                    when (item) {
                                        is SeparatorWidget -> {
                                            components.add(item)
                                            separatorFound = true
                                        }
                                        is FilterGroupsWidget -> {
                                            components.add(item)
                                            filterGroupsFound = true
                                        }
                                        else -> {
                                            components.add(item)
                                        }
                                    }
                                }
                            }
                            // Guarantees at least one separator and one filter-groups widget,
                            // added after the sorted items when absent; [banner, separator]
                            // becomes [banner, separator, empty FilterGroupsWidget].
                            if (!separatorFound) {
                                components.add(SeparatorWidget(listOf()))
                            }
                            if (!filterGroupsFound) {
                                components.add(FilterGroupsWidget(listOf()))
                            }
                        }
                        // Each new configuration replaces the fragment's adapter instead of
                        // updating the existing one.
                        adapter = CatalogAdapter(
                            initialList = components,
                            helper = fragment.helper,
                            activity = fragment.requireActivity(),
                            owner = fragment.viewLifecycleOwner,
                            model = fragment.viewModel,
                            handler = CatalogClickHandler(fragment, 0)
                        )
                        binding.recycler.adapter = adapter

                        val filter = fragment.viewModel.filters
                        val owner = fragment.viewLifecycleOwner
                        // Observers are removed before observing, so repeated configurations do
                        // not stack several handlers on the same lifecycle owner.
                        filter.removeObservers(owner)
                        filter.observe(owner, CatalogFragment.ObserverWrapper(CatalogStateHandler(fragment, 0)))
                    }
                }
            }
            else -> {
                val name = t as String?
                with(fragment) {
                    // The action button is shown only when the name is non-null and the session is
                    // active; otherwise it is hidden.
                    binding.actionButton.visibility = if (name != null &&
                        viewModel.session.isActive()
                    ) { View.VISIBLE } else { View.GONE }
                }
            }
        }
    }
}
