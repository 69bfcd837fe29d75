/*
 * Routes one callback through a single function object: the constructor's kind picks a branch, the
 * branch casts target to its receiver type and value to its payload, then updates views, view
 * models, preferences or Koin setup. The branches share no state with each other; each one acts
 * only on the target it was built with. A kind that does not match its target's type fails with a
 * ClassCastException on the first cast. Most branches return Unit, kind 7 returns a value read
 * under a lock, kind 21 returns null, kind 23 returns empty preferences, and kind 13 can return
 * null early.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.viewModelScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import ua.callelix.intertop.MainApplication
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.auth.PasswordFragment
import ua.callelix.intertop.ui.checkout.CheckOutActivity
import ua.callelix.intertop.ui.splash.SystemActivity
import ua.callelix.intertop.ui.widget.SwipeRevealLayout
import ua.callelix.intertop.ui.widget.SwipeRevealState
import ua.callelix.intertop.utils.FormatterUtils
import kotlin.jvm.internal.Ref

/**
 * A (Any?) -> Any? whose behaviour is fixed at construction by kind, so one class can stand in for
 * many listener and observer lambdas; target is the receiver the chosen branch casts to.
 */
class LambdaAdapter(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Dispatches on kind; the payload type each branch expects is only enforced by the casts at
     * the top of that branch.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val self = target as ScrollDispatcher
                val emit = value as ScrollEvent
                // While not paused, the event is delivered synchronously to each listener in list
                // order; while paused, delivery goes through the handler.
                if (!self.paused.value) {
                    for (listener in self.listeners) {
                        listener.invoke(emit)
                    }
                } else {
                    val handler = self.handler.value
                    val task = self.notifier
                    // Dropping any pending post before storing the new event means at most one
                    // queued run of the task, and it carries the newest event rather than one per
                    // emission.
                    handler.removeCallbacks(task)
                    task.result.set(emit)
                    handler.post(task)
                }
            }
            1 -> {
                val self = target as AuthActivity
                // Only true acts; false leaves the activity and the authorized flag unchanged.
                if (value as Boolean) {
                    // The flag is reset before the activity stack is finished and the system
                    // activity is started.
                    self.viewModel.authorized.value = false
                    self.finishAffinity()
                    val intent = Intent(self, SystemActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    self.startActivity(intent) }
            }
            2 -> {
                val self = target as OfferAdapter.ItemViewHolder
                val info = value as PriceInfoEntity?
                val row = self.binding
                val button = row.actionButton
                // A null price info means not ready: the button gets the primary style and is
                // disabled; non-null gives the secondary style and an activated, enabled button.
                val ready = info != null
                if (ready) {
                    ViewUtils2.applySecondaryStyle(button)
                } else ViewUtils2.applyPrimaryStyle(button)
                button.isActivated = ready
                button.isEnabled = ready
                // The click listener captures info as it is now, which may be null.
                row.actionButton.setOnClickListener(DispatchClickListener(1, self.adapter, info))
                // Falls back to selectedOffer when info is null or has no price; the label is
                // passed as null in the first case.
                val price = info?.price ?: self.selectedOffer
                val span = ViewUtils2.buildPriceText(
                    self.itemView.context, price, info?.label
                )
                row.subtitleText.text = span
            }
            4 -> {
                val self = target as PromoFragment
                val link = value as String
                self.url = link
            }
            5 -> {
                val self = target as SearchFragment
                // Only a non-empty string acts; the field is refilled from the view model's store
                // value, not from the string received here, and then a search load is launched.
                val count = (value as String).length
                if (count > 0) {
                    self.binding.searchField.setText(self.viewModel.store.value)
                    val viewModel = self.viewModel
                    CoroutineLauncher.launch(viewModel.viewModelScope, SearchLoadBlock(viewModel, null))
                }
            }
            7 -> {
                val self = target as ChannelSession
                // Reads active while holding self.lock, so the value matches what any writer
                // holding the same lock last stored; this is the only branch returning a computed
                // value.
                return synchronized(self.lock) { self.active }
            }
            8 -> {
                val self = target as ClosableChannel
                // Closes with no cause.
                self.close(null as Throwable?)
            }
            9 -> {
                val self = target as CartFragment
                val item = value as AdditionalItem
                val deal = item.analytics
                // Items without analytics are ignored; only those with it start a cart load in the
                // view model scope.
                if (deal != null) {
                    val viewModel = self.cartViewModel
                    CoroutineLauncher.launch(viewModel.viewModelScope, CartLoadBlock(viewModel, deal, null))
                }
            }
            10 -> {
                val self = target as CategoryFragment
                val message = value as String?
                if (message != null) {
                    self.setupTabs(emptyList())
                }
            }
            11 -> {
                val self = target as FilterHost
                // The cast only checks the payload type; the string's content is not used.
                value as String
                self.refreshFilter()
            }
            12 -> {
                val self = target as CheckOutActivity
                val payload = value as String
                // The stored status code is cleared before the error is reported with the order
                // id, the payload and the pay step id.
                self.checkoutViewModel.orderStatusCode.value = null
                val order = self.checkoutViewModel.orderId
                self.onError(PaymentEvent.AutoConfirmation.code(), order, payload, PaymentStep.PAY.id)
            }
            13 -> {
                val self = target as AddressListFragment
                val cards = value as List<RecipientCard>?
                if (self.binding.list.isVisible) {
                    ViewUtils2.fadeOut(self.binding.list, 500L, 2)
                }
                // A null or empty list leaves the container untouched, so cards from an earlier
                // call stay in place.
                if (cards != null && cards.isNotEmpty()) {
                    val sorted = cards.sortedWith(AddressListFragment.CityListComparator())
                    // A fresh state with singleOpen set replaces the fragment's previous one, so
                    // swipe bookkeeping is rebuilt for this list.
                    val state = SwipeRevealState()
                    state.singleOpen = true
                    self.swipeState = state
                    self.binding.container.removeAllViews()
                    for (card in sorted) {
                        // Cards without a contact, with a null id or with an empty id are skipped
                        // and produce no view.
                        val contact = card.contact ?: continue
                        val id = contact.id ?: continue
                        if (id.isEmpty()) continue
                        val root = LayoutInflater.from(self.requireContext())
                            .inflate(
                                R.layout.view_address_card, self.binding.container, false
                            )
                        // The id of the last lookup is the one reported when a view is missing
                        var missingId = 0
                        // Records the id before each lookup so that, when the bind block stops at
                        // a missing view, missingId names that view.
                        fun find(viewId: Int): View? {
                            missingId = viewId
                            return ViewFinder.findChildViewById(viewId, root)
                        }
                        // Returns null at the first missing view; frontLayout is required to exist
                        // but is not kept in the binding.
                        val row = run bind@{
                            val addressText = find(R.id.addressText) as AppCompatTextView? ?: return@bind null
                            val selectedIcon = find(R.id.selectedIcon) as AppCompatImageView? ?: return@bind null
                            val editIcon = find(R.id.editIcon) as AppCompatImageView? ?: return@bind null
                            val divider = find(R.id.divider) ?: return@bind null
                            val deleteIcon = find(R.id.deleteIcon) as AppCompatImageView? ?: return@bind null
                            find(R.id.frontLayout) as FrameLayout? ?: return@bind null
                            val contentLayout = find(R.id.contentLayout) as FrameLayout? ?: return@bind null
                            val contactText = find(R.id.contactText) as AppCompatTextView? ?: return@bind null
                            val noteText = find(R.id.noteText) as AppCompatTextView? ?: return@bind null
                            RecipientCardBinding(
                                root as SwipeRevealLayout,
                                addressText,
                                selectedIcon,
                                editIcon,
                                divider,
                                deleteIcon,
                                contentLayout,
                                contactText,
                                noteText
                            )
                        }
                        // When a required view is missing, the failure is reported with the
                        // resource name; if that call returns, invoke returns null, cards added so
                        // far stay and the rest are not built.
                        if (row == null) {
                            Failures.nullPointer(
                                "Missing required view with ID: ".plus(
                                    root.resources.getResourceName(missingId)
                                )
                            )
                            return null
                        }
                        // Missing name parts become empty strings, so the formatted title still
                        // receives three arguments.
                        val first = contact.fullName?.firstName ?: ""
                        val middle = contact.fullName?.middleName ?: ""
                        val third = contact.fullName?.lastName ?: ""
                        row.contactText.text = self.requireContext()
                            .getString(R.string.address_contact_title, first, middle, third)
                        val phones = contact.phones
                        // Joins formatted numbers with ", ", skipping null or empty ones; for
                        // numbers [null, "a", "", "b"] the text is format("a") + ", " +
                        // format("b"); a null phone list gives an empty string.
                        row.noteText.text = if (phones != null) {
                            var result = ""
                            for (entry in phones) {
                                val phoneValue = entry.number
                                if (phoneValue == null || phoneValue.length == 0) {
                                    continue
                                } else if (result.length == 0) {
                                    result = FormatterUtils.format(entry.number)
                                } else result = result.plus(", ")
                                    .plus(FormatterUtils.format(entry.number))
                            }
                            result
                        } else ""
                        row.addressText.text = contact.address?.displayName
                        // Each card registers its own observer on the address count, bound to this
                        // card's id and row, for the fragment's view lifecycle.
                        self.viewModel.addressCount.observe(
                            self.viewLifecycleOwner,
                            AddressListFragment.SizeObserverBridge(AddressObserver(2, id, row))
                        )
                        // Delete, edit and content clicks each receive the card's id through their
                        // own listener kind.
                        row.deleteIcon.setOnClickListener(
                            DispatchClickListener(10, self, id)
                        )
                        row.editIcon.setOnClickListener(
                            ClickHandler2(4, self, id)
                        )
                        row.contentLayout.setOnClickListener(
                            ClickActionListener(6, self, id)
                        )
                        val swipeState = self.swipeState
                        val swipe = row.root
                        // Fewer than two layout passes triggers another layout request.
                        if (swipe.layoutPasses < 2) {
                            swipe.requestLayout()
                        }
                        // Removing the view from any other id before mapping it keeps layouts to
                        // at most one id per view object.
                        swipeState.layouts.values.remove(swipe)
                        swipeState.layouts[id] = swipe
                        // Any drag in progress is aborted before the new drag state listener is
                        // attached.
                        swipe.dragAborted = true
                        swipe.dragHelper.abort()
                        swipe.setDragStateChangeListener(
                            DragStateListener(swipeState, id, swipe, 4)
                        )
                        val seen = swipeState.states.containsKey(id)
                        val swipeStatus = swipeState.states
                        // An id seen for the first time is recorded as 0 and shown closed.
                        if (!seen) {
                            swipeStatus[id] = 0
                            swipe.close(false)
                        } else {
                            // For a known id, status 0, 1 or 4 closes the card and any other
                            // value, null included, opens it; status 2 would open, status 4 would
                            // close, both without animation.
                            val current = swipeStatus[id]
                            if ((current == null || current != 0) && (
                                        current
                                            ==
                                            null ||
                                            current !=
                                            1
                                                )
                                && (current == null || current != 4)
                            ) swipe.open(false) else swipe.close(false)
                                        }
                        // Ids listed in lockedIds cannot be dragged.
                        swipe.setLockDrag(swipeState.lockedIds.contains(id))
                        self.binding.container.addView(row.root)
                    }
                }
            }
            14 -> {
                val self = target as DeepLinkViewHolder
                self.applyState(value as FilterState)
            }
            16 -> {
                val self = target as ReviewsFragment
                val message = value as String?
                if (message != null) {
                    self.binding.recycler.visibility = View.GONE
                    self.binding.emptyText.text = message.ifEmpty {
                        self.requireContext().getString(R.string.error_default)
                    }
                    if (self.binding.emptyText.isGone) {
                        ViewUtils2.fadeIn(self.binding.emptyText, 0L, 3)
                    }
                }
            }
            17 -> {
                val self = target as ReviewFragment
                self.bindReview(value as LoyaltyEntityItem)
            }
            19 -> {
                val self = target as FavoriteCategoriesFragment
                val viewModel = self.viewModel
                val items = value as List<FavoriteItem>
                // An empty list triggers a favorites load instead of drawing rows; a non-empty one
                // rebuilds the whole list from scratch.
                if (items.isEmpty()) {
                    val model = viewModel.value
                    CoroutineLauncher.launch(model.viewModelScope, FavoritesLoadBlock(model, null))
                } else {
                    ViewUtils2.fadeOut(self.binding.root, 500L, 2)
                    self.binding.list.removeAllViews()
                    for (item in items) {
                        val row = FavoriteRowBinding.inflate(
                            LayoutInflater.from(self.requireContext()),
                            self.binding.list
                        )
                        val root = row.root
                        val icon = row.iconView
                        val title = row.titleView
                        title.text = item.name
                        val subtitle = row.subtitleView
                        subtitle.text = item.description
                        // Title and subtitle share the primary text color.
                        val color = androidx.core.content.ContextCompat.getColor(
                            self.requireContext(), R.color.text_primary
                        )
                        title.setTextColor(color)
                        subtitle.setTextColor(color)
                        // A missing preview URL becomes an empty string, used both as the
                        // transition name and as the image address.
                        val photo = item.image?.preview?.url ?: ""
                        icon.transitionName = photo
                        icon.loadUrl(photo)
                        val id = item.id
                        // Only rows for items with an id get a click listener.
                        if (id != null) {
                            root.setOnClickListener(
                                FavoriteClickListener(self, id, row, photo, 3)
                            )
                        }
                        self.binding.list.addView(root)
                    }
                    // The favorites observer is registered after the rows are built, and again on
                    // every non-empty list.
                    val favorites = viewModel.value.favorites
                    favorites.observe(
                        self.viewLifecycleOwner,
                        FavoriteCategoriesFragment.ObserverAdapter(FavoriteObserver(self, 1))
                    )
                }
            }
            20 -> {
                val self = target as FavoriteProductsFragment
                val event = value as ScrollEvent
                // Loading shows the shimmer and hides both the list and the empty view; any other
                // state stops the shimmer and then picks between them.
                when (event.state) {
                    is ViewState.Loading -> {
                        self.binding.shimmer.start()
                        self.binding.shimmer.isVisible = true
                        self.binding.recycler.isVisible = false
                        self.binding.emptyView.isVisible = false
                    }
                    else -> {
                        self.binding.shimmer.stop()
                        self.binding.shimmer.isVisible = false
                        when (event.state) {
                            is ViewState.Content -> {
                                // Content with zero adapter items shows the empty view; content
                                // with items, or any state other than Loading and Content, shows
                                // the list.
                                if (self.favoriteProductsAdapter.itemCount == 0) {
                                    self.binding.emptyView.isVisible = true
                                    self.binding.recycler.isVisible = false
                                } else {
                                    self.binding.emptyView.isVisible = false
                                    self.binding.recycler.isVisible = true
                                }
                            }
                            else -> {
                                self.binding.emptyView.isVisible = false
                                self.binding.recycler.isVisible = true
                            }
                        }
                    }
                }
            }
            21 -> {
                val store = target as TokenStore
                val prefs = value as MutablePreferences
                // Example: with two set preferences where only the first contains the current key,
                // the first becomes a one-element set, the second is removed and the counter is
                // stored as 1.
                val counterKey = TokenStore.counterKey
                var modified = 0L
                // Keeps only the current key in each set preference and stores how many remain
                for (entry in prefs.asMap().entries) {
                    if (entry.value !is Set<*>) continue
                    @Suppress("UNCHECKED_CAST")
                    val key = entry.key as Preferences.Key<Set<String>>
                    @Suppress("UNCHECKED_CAST")
                    val values = entry.value as Set<Any?>
                    // The current key is derived from the clock for each entry.
                    val current = store.formatKey(System.currentTimeMillis())
                    if (!values.contains(current)) {
                        prefs.remove(key)
                        continue
                    }
                    prefs[key] = java.util.Set.of(current)
                    modified += 1L
                }
                // With no set preference kept, the counter key is removed rather than stored as 0.
                if (modified == 0L) {
                    prefs.remove(counterKey)
                } else {
                    prefs[counterKey] = modified
                }
                return null
            }
            23 -> {
                val self = target as DataStoreManager
                val exception = value as CorruptionException
                // The warning carries the DataStore file name and the current process id, and the
                // branch returns empty preferences.
                val name = DataStoreManager::class.simpleName
                val text = "CorruptionException in ".plus(self.fileName)
                    .plus(" DataStore running in process ")
                    .plus(android.os.Process.myPid())
                Log.w(name, text, exception)
                return emptyPreferences()
            }
            24 -> {
                val self = target as MainApplication
                val koinApplication = value as KoinApplication
                // Koin logs only errors, gets the application as its Android context and loads
                // appModules.
                koinApplication.androidLogger(Level.ERROR)
                koinApplication.androidContext(self)
                koinApplication.modules(appModules)
            }
            25 -> {
                val self = target as ListFragment2
                val message = value as String?
                if (message != null) {
                    self.binding.refresh.isRefreshing = false
                    self.binding.emptyText.text = message.ifEmpty {
                        self.requireContext().getString(R.string.error_default)
                    }
                }
                // Visibility follows the message, so null hides the text.
                self.binding.emptyText.isVisible = message != null
            }
            26 -> {
                val self = target as BannerFragment
                val items = value as List<BannerItem>?
                if (items != null) {
                    if (items.isNotEmpty()) {
                        self.binding.refresh.isRefreshing = false
                        val banner = self.adapter
                        banner.items = items
                        // The whole adapter is refreshed, since the item list is replaced
                        // outright.
                        banner.notifyDataSetChanged()
                    }
                }
            }
            27 -> {
                val self = target as OrderConfirmationFragment
                val message = value as String?
                if (message != null) {
                    // Runs only while the fragment is attached, which requireContext needs below.
                    if (self.activity != null && self.isAdded) {
                        // The shop name is cleared and progress hidden before the error text
                        // appears and setProgressVisible(true) runs last.
                        self.viewModel.shopName.value = null
                        self.binding.progress.isVisible = false
                        self.binding.button.isActivated = true
                        self.binding.statusText.text = message.ifEmpty {
                            self.requireContext().getString(R.string.error_default)
                        }
                        self.setProgressVisible(true)
                    }
                }
            }
            28 -> {
                val self = target as TitleFragment
                // The divider is shown exactly when the payload is true.
                self.binding.divider.isVisible = value as Boolean
            }
            else -> {
                // Any kind without its own branch ends here, so its target must be a
                // PasswordFragment; the string payload is type checked but not read.
                val self = target as PasswordFragment
                value as String
                self.updateSubmitState()
            }
        }
        // The result for branches that do not return their own value.
        return Unit
    }
}
