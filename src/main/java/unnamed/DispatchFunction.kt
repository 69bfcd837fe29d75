/*
 * Routes one callback argument to an action chosen by kind, using the held target. Each branch
 * casts target and arg to the types it expects, then updates views, adapters, a queue or a view
 * model, or forwards the call. An instance is fixed to one kind at construction, so one class
 * serves unrelated screens. A target or argument of the wrong type for its kind fails with a
 * ClassCastException at the cast. Most branches return Unit, while kinds 10, 15 and the fallback
 * return a computed or delegated result.
 */
package unnamed

import android.hardware.camera2.CaptureResult
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.text.StringsKt
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.PasswordFragment
import ua.callelix.intertop.ui.auth.RestorePasswordFragment

/** Callback shared by several screens; [kind] selects what is done with [target]. */
class DispatchFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Where the cast is to a nullable type, a null arg usually skips the update, but kinds 9 and
     * 19 still change some views on null.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            1 -> {
                val fragment = target as OrderConfirmationFragment
                val balance = arg as String?
                if (balance != null) {
                    fragment.binding.balanceText.text = balance
                }
                Unit
            }
            // Enabling the button and subscribing happen only for a non-null password, and
            // subscribeViewModel runs again on every such call.
            2 -> {
                val fragment = target as PasswordFragment
                val password = arg as String?
                if (password != null) {
                    fragment.binding.submitButton.isEnabled = true
                    fragment.subscribeViewModel()
                }
                Unit
            }
            3 -> {
                val fragment = target as PaymentTypesFragment
                val item = arg as CatalogItem?
                val binding = fragment.binding
                val availableCodes = fragment.availableCodes
                // The select button is activated exactly when an item is present.
                binding.selectButton.isActivated = item != null
                // A non-empty availableCodes that lacks the item's code resets the parcels count
                // to "0"; when item is null, its code is looked up as null. An empty
                // availableCodes always takes the else side.
                if (availableCodes.isNotEmpty() && !availableCodes.contains(item?.code)) {
                    fragment.binding.parcelsBlock.visibility = 8
                    fragment.binding.parcelsCount.text = "0"
                } else {
                    // The block is shown again only if paymentInfo holds a types list, and get(0)
                    // requires that list to be non-empty.
                    val paymentType = fragment.paymentInfo.value?.types?.get(0)
                    if (paymentType != null) {
                        fragment.binding.parcelsBlock.visibility = 0
                    }
                }
                Unit
            }
            4 -> {
                val fragment = target as PhoneVerificationFragment
                arg as String
                // The string argument only has to pass the cast; the view is redrawn from the view
                // model's current state, not from arg.
                fragment.bindState(fragment.viewModel.stateHolder.state.value)
                Unit
            }
            5 -> {
                (target as PendingQueue).items.addLast(arg)
                Unit
            }
            6 -> {
                val fragment = target as CheckoutFragment
                val camera = arg as ActiveCamera
                val controller = fragment.cameraController
                // Closing is requested by posting an event for this camera rather than by calling
                // the controller directly.
                controller.events.post(CloseCameraEvent(camera))
                Unit
            }
            7 -> {
                val fragment = target as PushFragment
                arg as ActivityResult
                // Any ActivityResult ends the host activity.
                fragment.requireActivity().finish()
                Unit
            }
            8 -> {
                val fragment = target as PageFragment
                val value = arg as String?
                if (value != null && fragment.viewModel.title != null) {
                    val title = fragment.viewModel.title
                    fragment.binding.titleText.text = title ?: ""
                    fragment.computeContentMargins()
                }
                Unit
            }
            9 -> {
                val fragment = target as RestorePasswordFragment
                val error = arg as String?
                if (error != null) {
                    val errorText = fragment.binding.errorText
                    // An empty error string is replaced by a fixed string resource, and a
                    // non-empty one is shown as given.
                    errorText.text = if (error.isEmpty()) fragment.requireContext().getString(2131952461) else error
                }
                // Visibility depends only on whether error is null, so a null switches the view's
                // visibility while leaving its old text in place.
                fragment.binding.errorText.visibility = if (error != null) 0 else 8
                Unit
            }
            10 -> {
                // Returns true only if every entry matches, and an empty map gives true. For
                // example, {K: [1, 2]} gives true when valueFor(K) is 2 and false when it is 3.
                val expected = target as Map<*, *>
                val values = arg as CaptureValues
                // Every key's current value has to be one of the values allowed for it.
                expected.entries.all { (key, allowed) ->
                    (allowed as List<Any?>).contains(values.valueFor(key as CaptureResult.Key<Any?>))
                }
            }
            11 -> {
                (target as DatabaseHolder).database = arg as SupportSQLiteDatabase
                Unit
            }
            13 -> {
                val fragment = target as SellerPageFragment
                val legals = arg as List<Any?>?
                if (legals != null) {
                    val adapter = fragment.adapterLegal
                    adapter.items = legals
                    adapter.notifyDataSetChanged()
                }
                Unit
            }
            14 -> {
                val fragment = target as SellerReviewsFragment
                val options = arg as List<FilterOption>?
                if (options != null) {
                    val adapter = fragment.adapterSort
                    // indexOfFirst gives -1 when no option is marked selected; selected must equal
                    // true, so null counts as not selected.
                    adapter.selectedPosition = options.indexOfFirst { it.selected == true }
                    adapter.options = options
                    adapter.notifyDataSetChanged()
                }
                Unit
            }
            15 -> {
                // A null arg throws a NullPointerException here before the stored function runs,
                // and the function's result is returned.
                arg!!
                (target as () -> Any?)()
            }
            17 -> {
                val fragment = target as ShoppingFragment
                val path = arg as String?
                if (path != null) {
                    // Blank segments are dropped, so "/shoes//men/" yields [shoes, men].
                    val segments = path.split("/").filter { !it.isBlank() }
                    // The first segment picks the tab, the second one an optional section.
                    run selection@{
                        if (segments.isNotEmpty()) {
                            val category = segments[0]
                            val tabs = fragment.adapter.tabs
                            // A one-segment path also reloads the catalog with false, and the tab
                            // is still selected below.
                            if (segments.size == 1) {
                                val viewModel = fragment.viewModel
                                viewModel.viewModelScope.launch { viewModel.loadCatalog(false) }
                            }
                            // When this check passes, only the forhome tab is selected and the
                            // segments are not used further.
                            if (StringsKt.u(path, "home")) {
                                val tab = tabs.firstOrNull { it.key == "forhome" }
                                if (tab != null) {
                                    fragment.selectTab("forhome", tab, null)
                                }
                            } else {
                                val sectionCode = segments.getOrNull(1)
                                if (sectionCode != null) {
                                    // An unknown section code only reloads the catalog and leaves
                                    // the block, so no tab is selected; for example, "/shoes/x"
                                    // with no section coded x selects nothing. A known code opens
                                    // that section and then selects the category tab.
                                    if (CatalogSection.all.none { it.code == sectionCode }) {
                                        val viewModel = fragment.viewModel
                                        viewModel.viewModelScope.launch { viewModel.loadCatalog(false) }
                                        return@selection
                                    }
                                    val viewModel = fragment.viewModel
                                    viewModel.viewModelScope.launch { viewModel.openSection(sectionCode) }
                                }
                                val tab = tabs.firstOrNull { it.key == category }
                                if (tab != null) {
                                    fragment.selectTab(category, tab, null)
                                }
                            }
                        }
                    }
                    // An empty path yields no segments, so it reaches only this reload with true.
                    if (path.isEmpty()) {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch { viewModel.loadCatalog(true) }
                    }
                }
                Unit
            }
            18 -> {
                val fragment = target as SimpleListingFragment
                val list = arg as List<Any?>?
                if (list != null) {
                    val adapter = fragment.listRecyclerAdapter
                    val items = adapter.items
                    // Items are replaced in place on the adapter's own list, and then the whole
                    // list is redrawn.
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                    fragment.binding.recyclerView.d0(0)
                    // The progress bar changes only when a list arrives.
                    fragment.binding.progressBar.visibility = 8
                }
                Unit
            }
            19 -> {
                val fragment = target as StoreListFragment
                val stores = arg as List<Any?>?
                fragment.binding.swipeRefresh.isRefreshing = false
                if (stores != null && stores.isNotEmpty()) {
                    // The loading view fades out over 500 ms only if its visibility is 0.
                    if (fragment.binding.loadingView.visibility == 0) {
                        fragment.binding.loadingView.fadeOut(500L)
                    }
                    val recyclerView = fragment.binding.recyclerView
                    // A new layout manager and a new adapter are created on every non-empty update
                    // instead of reusing the existing ones.
                    recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                    fragment.binding.recyclerView.adapter = StoreListAdapter(stores)
                    fragment.binding.recyclerView.d0(0)
                }
                Unit
            }
            else -> {
                // Every kind not matched above, such as 12 or 16, lands here, and its target must
                // be a Delegate and its arg a Request. The pipeline's result is returned.
                val delegate = target as Delegate
                val request = arg as RequestPipeline.Request
                delegate.pipeline.proceed(request)
            }
        }
}
