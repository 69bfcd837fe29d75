/*
 * Packs many unrelated one-argument callbacks into one function type. kind picks a branch of the
 * when, and each branch casts target and the argument p to the types it expects before acting.
 * Most branches update a fragment's views from a loading flag, error text or response and return
 * Unit. A few return a value instead: a resolved placeholder, a stored result, a migration list,
 * an identity check or a string. A kind paired with a target or argument of the wrong type fails
 * with ClassCastException at the first cast.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity

// the third constructor argument is accepted but not used
class ViewModelCallbacks(
    val kind: Int,
    val target: Any,
    unused: Any?) : (Any?) -> Any? {

    /**
     * Takes the same values in reverse order and passes null as the third argument, so
     * ViewModelCallbacks(f, 3) and ViewModelCallbacks(3, f, null) build the same callback.
     */
    constructor(target: Any, kind: Int) : this(kind, target, null)

    // each kind is a separate callback that shares this class
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        // p is a loading flag: true shows the shimmer placeholder, false sets it GONE so it takes
        // no layout space.
        28 -> {
            val fragment = target as ListFragment2
            val loading = p as Boolean
            fragment.binding.shimmerLayout.root.visibility = if (loading) View.VISIBLE else View.GONE
            Unit
        }
        // The signal is completed with null whether p holds a Throwable or null; the cast only
        // checks p's type.
        27 -> {
            val cb = target as CompletableSignal<*>
            val error = p as Throwable?
            cb.complete(null)
            Unit
        }
        // The possibly null resource id is passed on, and the resolver's result becomes this
        // callback's result.
        26 -> {
            val placeholder = target as ImagePlaceholders.Resolver
            val res = p as Int?
            placeholder.resolve(res)
        }
        // The refresh spinner stops in both cases. When p is true, the error message is shown and
        // the number keyboard include is disabled; when it is false, the message is hidden and the
        // keyboard is enabled again.
        25 -> {
            val fragment = target as LoyaltyProgramFragment
            val loading = p as Boolean
            fragment.binding.srlLoyalty.isRefreshing = false
            fragment.binding.tvLoyaltyProgramErrorMessage.visibility = if (loading) View.VISIBLE else View.GONE
            fragment.binding.rvCheckoutLoyalty.includeNumberKeyboard.isEnabled = !loading
            Unit
        }
        // p is a filter code; a null code does nothing. Each child of filtersBox whose TreeNode
        // tag has that code is selected, and it is expanded first when it has children. After the
        // scan, a listing reload is launched on the filters view model once, even if no child
        // matched.
        24 -> {
            val fragment = target as ListingFragment
            val message = p as String?
            if (message != null) {
                val container = fragment.binding.filtersBox
                for (i in 0 until container.childCount) {
                    container.getChildAt(i)
                    val child = container.getChildAt(i)
                    val tag = child?.tag
                    // as? yields null for children without a tag or with a tag of another type, so
                    // the plain cast below only runs on a TreeNode.
                    val node = tag as? TreeNode
                    val code = node?.code
                    if (code == message) {
                        val selected = tag as TreeNode
                        if (selected.children.isNotEmpty()) {
                            fragment.expandNode(selected)
                        }
                        fragment.viewModel.selectNode(selected)
                    }
                }
                val vm = fragment.filtersViewModel
                CoroutineLauncher.launch(vm.viewModelScope, ListingLoadTask(null, vm))
            }
            Unit
        }
        23 -> {
            // p is ignored; the holder's stored result is returned as is.
            val holder = target as ResultHolder
            val none = p as Void?
            holder.result
        }
        // Registers the context from target in module as a root-scope singleton. An Application is
        // registered under Application, with Context added as a secondary type, and its factory is
        // also stored in mappings under a Context key, so a lookup by Context finds the same
        // factory. Any other Context is registered only under Context.
        22 -> {
            val context = target as Context
            val module = p as DefinitionModule
            if (context is Application) {
                val definition = ProviderFunctions(context, 2)
                val root = ScopeQualifiers.root
                val kind = DefinitionKind.Singleton
                val noTypes = EmptyTypeList.instance
                val bean = BeanEntry(root, Application::class, definition, kind, noTypes)
                val factory = SingletonFactory(bean)
                module.register(factory)
                val contextClass = Context::class
                bean.secondaryTypes = bean.secondaryTypes + contextClass
                // The key joins the name from ClassNames.fullName for Context and the root
                // qualifier with "::".
                val key = ClassNames.fullName(contextClass) + "::" + root
                module.mappings.put(key, factory)
            } else {
                val definition = ContextFunctions(context, 3)
                val root = ScopeQualifiers.root
                val kind = DefinitionKind.Singleton
                val noTypes = EmptyTypeList.instance
                val bean = BeanEntry(root, Context::class, definition, kind, noTypes)
                module.register(SingletonFactory(bean))
            }
            Unit
        }
        21 -> {
            // Returns a one-element list holding a preferences migration for the store named
            // manager.name, built with the context from p. MigrationDefaults.allKeys feeds the
            // should-migrate check, and MigrationKeys.allKeys are the keys handed to the
            // migration.
            val manager = target as DataStoreManager
            val context = p as Context
            val name = manager.name
            val allKeys = MigrationDefaults.allKeys
            val shouldMigrate = ShouldMigrateCheck(allKeys, null)
            val migrate = MigrateAction(3, null)
            val keysToMigrate = MigrationKeys.allKeys
            ListHelpers.listOf(PrefsMigration(context, name, keysToMigrate, shouldMigrate, migrate))
        }
        19 -> {
            // The sink's a0 is called with Unit whatever p holds.
            val callback: SignalSink = target as CloseSignal
            val error = p as Throwable?
            callback.a0(Unit)
            Unit
        }
        18 -> {
            // A null or zero total disables the submit button. For example, null gives a disabled
            // button formatted with 0, 0 gives a disabled button with 0, and 250 gives an enabled
            // button with 250.
            val fragment = target as DeliveryFragment
            val total = p as Int?
            val hasPointsError = total == null || total == 0
            fragment.binding.btnCheckoutToPayCartSubmit.isEnabled = !hasPointsError
            val f = fragment.binding.btnCheckoutToPayCartSubmit
            if (total == null) f.text = fragment.getString(R.string.cart_checkout_submit, 0)
            else {
                f.text = fragment.getString(R.string.cart_checkout_submit, total)
            }
            Unit
        }
        17 -> {
            // A null error changes nothing. A non-null error resets the search result through
            // W(null, null, false), shows searchError, and fades the refresh layout in if it was
            // GONE.
            val fragment = target as DeliveryTypesFragment
            val error = p as String?
            if (error != null) {
                val filter = fragment.viewModel.searchResult
                filter.W(null, null, false)
                fragment.binding.searchError.visibility = View.VISIBLE
                if (fragment.binding.srlDeliveryTypes.visibility == View.GONE) {
                    ViewUtils2.fadeIn(fragment.binding.srlDeliveryTypes)
                }
            }
            Unit
        }
        16 -> {
            // The filter container is faded out first. The response is applied only when its id
            // equals the product id and its first option's value equals the selected option's
            // value; two null values count as equal.
            val fragment = target as ProductReviewsFragment
            val response = p as DeliveryOption?
            val filterContainer = fragment.binding.filterContainer
            val reviews = fragment.reviews
            if (filterContainer.visibility == View.VISIBLE) {
                ViewUtils2.fadeOut(fragment.binding.filterContainer, 500L)
            }
            if (response != null) {
                if (response.id() == (fragment.productIdLazy.value as String?)) {
                    val data = response.options()
                    val f = if (data != null) {
                        val first = data.get(0)
                        first?.value()
                    } else null
                    val t = fragment.selectedOptionLazy.value as OptionAttribute?
                    var fe = t?.value()
                    if (f == fe) {
                        // An empty title keeps the one already shown.
                        if (!response.title().isNullOrEmpty()) {
                            fragment.binding.tvFilterTitle.setText(response.title())
                        }
                        // Non-empty reviews replace the list and are handed to the adapter; a null
                        // or empty list fades the filter container back in instead.
                        if (!response.reviews().isNullOrEmpty()) {
                            fragment.lastResponse = response
                            reviews.clear()
                            reviews.addAll(response.reviews())
                            val adapter = fragment.adapter
                            adapter.items = reviews
                            adapter.i()
                        } else {
                            ViewUtils2.fadeIn(fragment.binding.filterContainer)
                        }
                    }
                }
            }
            Unit
        }
        15 -> {
            // A null response, data or item list leaves the current items untouched; otherwise the
            // items are replaced and shown.
            val fragment = target as CategoryListFragment
            val states = fragment.items
            val response = p as CategoryResponse?
            val content = response?.data()
            val apis = content?.items()
            if (apis != null) {
                states.clear()
                states.addAll(apis)
                fragment.showItems(apis, true)
            }
            Unit
        }
        14 -> {
            // A CancellationException cancels the completer, null completes it with a null value,
            // and any other throwable fails it with that exception.
            val ch = target as FutureAdapter.Completer
            val ex = p as Throwable?
            when (ex) {
                is CancellationException -> ch.setCancelled()
                null -> ch.set(null)
                else -> ch.setException(ex)
            }
            Unit
        }
        13 -> {
            // The error view is faded in over 500 ms only while it is GONE, so further errors do
            // not restart the fade.
            val fragment = target as StatusFragment
            val error = p as String?
            if (error != null && fragment.binding.errorView.visibility == View.GONE) {
                ViewUtils2.fadeIn(fragment.binding.errorView, 500L)
            }
            Unit
        }
        12 -> {
            // The spinner always stops. An empty error falls back to general_error: "" shows the
            // general text, while "Timeout" shows Timeout. The label is visible for any non-null
            // error and hidden for null.
            val fragment = target as CommunicationFragment
            val error = p as String?
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            if (error != null) {
                val message = fragment.requireContext().getString(R.string.general_error)
                val textView = fragment.binding.emptyListTextView
                textView.text = if (error.length == 0) message else error
            }
            val label = fragment.binding.emptyListTextView
            label.visibility = if (error != null) View.VISIBLE else View.GONE
            Unit
        }
        11 -> {
            val router = target as MessageFragment
            // The cast has no question mark, so a null p throws here.
            val event = p as String
            router.binding
            Unit
        }
        10 -> {
            // A null p does nothing. A non-null p hides the progress bar if it is visible,
            // disables checkout and navigates back.
            val fragment = target as ProductDetailFragment
            val error = p as Int?
            if (error != null) {
                if (fragment.binding.pbProductActivity.visibility == View.VISIBLE) {
                    ViewUtils2.fadeOut(fragment.binding.pbProductActivity)
                }
                fragment.disableCheckout()
                (fragment.routerLazy.value as Router).navigateUp()
            }
            Unit
        }
        9 -> {
            // Returns true only when the entry's key is the same instance as target; because ===
            // is used, an equal but distinct key gives false.
            val filter = p as EntryRegistry.Entry
            val mg = target as EntryKey
            filter.key === mg
        }
        8 -> {
            // The channel's e is called with null whatever p holds.
            val fragment = target as CachedEventSource<*>
            val error = p as Throwable?
            fragment.channel.e(null)
            Unit
        }
        6 -> {
            // A null path does nothing. If the "brands" check fails, the router navigates up.
            // Otherwise the brands list is reloaded. If the path has a second segment, each Brand
            // item whose code matches it is passed by index to rvBrands.d0, and the catalog is
            // opened for that code.
            val router = target as BrandsFragment
            val event = router.routerLazy
            val gp = p as String?
            if (gp != null) {
                if (kotlin.text.c.l(gp, "brands", false)) {
                    val vm = router.viewModel
                    CoroutineLauncher.launch(vm.viewModelScope, BrandsLoadTask(vm, null))
                    val resAdapter = router.items
                    // For example, "brands/42" splits into ["brands", "42"], giving code "42";
                    // "brands" alone gives one segment, so no brand is looked up.
                    val list = gp.split("/")
                    if (list.size > 1) {
                        val brandCode = list[1]
                        val count = resAdapter.size
                        for (i in 0 until count) {
                            val current = resAdapter[i]
                            if (current is Brand) {
                                val c = resAdapter[i] as Brand
                                if (c.code() == brandCode) {
                                    router.binding.rvBrands.d0(i)
                                    (event.value as Router).openCatalog("", "", brandCode)
                                }
                            }
                        }
                    }
                } else {
                    (event.value as Router).navigateUp()
                }
            }
            Unit
        }
        5 -> {
            // The spinner always stops. Only a non-empty list fades the progress view out over 500
            // ms and shows the results; a null or empty list leaves the progress view as it is.
            val fragment = target as SearchFragment
            val res = p as List<GenderWrapper>?
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            if (res != null && !res.isEmpty()) {
                if (fragment.binding.progressView.visibility == View.VISIBLE) {
                    ViewUtils2.fadeOut(fragment.binding.progressView, 500L)
                }
                fragment.showResults(res)
            }
            Unit
        }
        4 -> {
            val fragment = target as PromoFragment
            val url = p as String?
            if (url != null && url.length != 0 && fragment.promoUrl.length == 0) {
                fragment.promoUrl = url
                MediaViewUtils.load(fragment.binding.promoImage, fragment.promoUrl, PromoCallbacks(fragment, 1))
            }
            Unit
        }
        3 -> {
            // Unlike kind 12, the refresh spinner stops only when an error arrives. An empty error
            // shows general_error, and the label is hidden for null.
            val fragment = target as ShimmerListFragment
            val error = p as String?
            if (error != null) {
                fragment.binding.refreshLayout.isRefreshing = false
                val binding = fragment.requireContext()
                val string = binding.getString(R.string.general_error)
                fragment.binding.emptyListTextView.text = if (error.length == 0) string else error
            }
            fragment.binding.emptyListTextView.visibility = if (error != null) View.VISIBLE else View.GONE
            Unit
        }
        2 -> {
            // A FragmentLifecycleObserver for caller is passed to the source lifecycle's a, and
            // only when both the source and its lifecycle are non-null.
            val caller = target as BaseFragment2
            val event = p as LifecycleSource?
            if (event != null) {
                val lifecycle = event.lifecycle
                if (lifecycle != null) {
                    lifecycle.a(FragmentLifecycleObserver(caller))
                }
            }
            Unit
        }
        1 -> {
            // p must be a non-null list. For each item, analysis is torn down, the raw barcode is
            // put under "barcode_scanner_result", the result is set with -1 (Activity.RESULT_OK)
            // and finish is called. With several items, the last item's value is the result set
            // last.
            val fragment = target as BarcodeScannerActivity
            val intent = p as List<StoreCardItem>
            for (item in intent) {
                val value = item.barcode.rawValue()
                val useCase = fragment.analysisUseCase
                // stop analysing frames before handing the result back
                synchronized(useCase.analysisLock) {
                    useCase.analyzerWrapper?.setAnalyzer(null, null)
                    // The INACTIVE state and notifyInactive apply only when an analyzer was
                    // subscribed. All fields are cleared while analysisLock is held, so a thread
                    // that takes the lock never sees a half-reset use case.
                    if (useCase.subscribedAnalyzer != null) {
                        useCase.state = CameraUseCase.State.INACTIVE
                        useCase.notifyInactive()
                    }
                    useCase.analysisExecutor = null
                    useCase.subscribedAnalyzer = null
                }
                val data = Intent()
                data.putExtra("barcode_scanner_result", value)
                fragment.setResult(-1, data)
                fragment.finish()
            }
            Unit
        }
        0 -> {
            // Renders an element for a collection's text: the collection itself becomes "(this
            // Collection)", which avoids endless recursion when it contains itself. Anything else
            // goes through toString, and a null p gives "null".
            val source = target as CollectionBase<*>
            val value = p
            if (value === source) "(this Collection)" else value.toString()
        }
        else -> {
            // Any kind not matched above, such as 7 or 20, lands here and must target a
            // HistoryListFragment. As with kind 3, the spinner stops only on an error, and an
            // empty error shows general_error.
            val fragment = target as HistoryListFragment
            val error = p as String?
            if (error != null) {
                fragment.binding.refreshLayout.isRefreshing = false
                val string = fragment.requireContext().getString(R.string.general_error)
                fragment.binding.emptyListTextView.text = if (error.length == 0) string else error
            }
            fragment.binding.emptyListTextView.visibility = if (error != null) View.VISIBLE else View.GONE
            Unit
        }
    }
}
