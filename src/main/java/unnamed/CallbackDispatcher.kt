/*
 * Adapts one observed value to one of four reactions chosen by kind: attaching a view-binding
 * lifecycle observer, swapping a favourite icon, fanning an update out to registered listeners on
 * their executors, or routing an account URL. Each branch casts target and value to the types it
 * expects, so a kind paired with the wrong target fails with a cast error. Null values are ignored
 * in every branch except the listener fan-out, which passes them on.
 */
package unnamed

import java.util.concurrent.Executor

// One observer class shared by several call sites; [kind] selects the behaviour.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val receiver = target as ViewBindingProperty<*, *>
                val owner = value as LifecycleOwner?
                if (owner != null) {
                    owner.lifecycle.addObserver(ViewBindingLifecycleObserver(receiver))
                }
            }
            1 -> {
                val fragment = target as ListingFragment
                val favorite = value as Boolean?
                if (favorite != null) {
                    // Picks one of two image resources depending on the flag; a null flag leaves
                    // the icon unchanged.
                    val resId = if (favorite) 2131231175 else 2131231174
                    fragment.binding.favoriteImage.setImageResource(resId)
                }
            }
            2 -> {
                val manager = target as ListenerRegistry
                val result = value as ListenerRegistry.Update?
                // Copy under the lock so listeners run without holding it.
                val snapshot = synchronized(manager.listeners) { HashMap(manager.listeners) }
                // Each map entry's value is the executor its listener runs on, and the whole entry
                // goes to the task.
                for (entry in snapshot.entries) {
                    (entry.value as Executor).execute(ListenerNotifyTask(0, entry, result))
                }
            }
            else -> {
                val fragment = target as MyAccountFragment
                val url = value as String?

                when {
                    url == null -> return
                    url.contains("account/interests") -> {
                        fragment.helper.openInterests()
                    }
                    url.contains("account/orders") || url.contains("orders") -> {
                        val livedata = fragment.viewModel.ordersSource.value as LiveDataSource
                        livedata.observe(fragment.viewLifecycleOwner, MyAccountCallback(fragment, 1))
                        return
                    }
                    url.contains("account") -> {
                        fragment.helper.clearFilters()
                        return
                    }
                    url.contains("profile") -> {
                        fragment.helper.clearFilters()
                        fragment.helper.setLoadingVisible(false)
                    }
                    url.contains("intertop-plus") -> {
                        fragment.helper.clearFilters()
                        return
                    }
                    url.contains("info") -> {
                        fragment.helper.clearFilters()
                        return
                    }
                    url.contains("deals") -> {
                        val fm = fragment.childFragmentManager
                        if (fm.fragments.size > 1 || fm.backStackEntryCount > 1) {
                            // Calls navigateBack until the child back stack holds at most one
                            // entry.
                            while (fm.backStackEntryCount > 1) {
                                fragment.helper.navigateBack()
                            }
                        }

                        val navigator = fragment.viewModel.navigator
                        val pendingPath = navigator.pendingPath
                        // The pending path is read once and cleared, so a later deals link does
                        // not reuse it.
                        navigator.pendingPath = null

                        // Expected form: deals/<category>[/.../<collection>][?<query>]
                        val parts = url.split("?")
                        if (parts.isNotEmpty()) {
                            val first = parts[0]
                            // Example: deals/shoes/summer?Sale splits into segments deals, shoes
                            // and summer, giving category shoes, collection summer and name Sale;
                            // deals/shoes gives an empty collection.
                            val segments = first.split("/")
                            if (segments.size > 1 && segments[0] == "deals") {
                                val categoryUid = segments[1]
                                val collectionUid = if (segments.size > 2) segments[segments.size - 1] else ""
                                // The name is set only when exactly one question mark splits the
                                // URL; otherwise it is empty.
                                val title = if (parts.size == 2) parts[1] else ""
                                fragment.helper.showProductFilter(
                                    title = pendingPath ?: "",
                                    subtitle = "",
                                    filters = "",
                                    categoryUid = categoryUid,
                                    section = segments[0],
                                    collectionUid = collectionUid,
                                    name = title,
                                )
                            }
                        }
                    }
                }

                // Reached after the interests, profile and deals branches or an unmatched URL; the
                // branches that return skip this reset.
                val vm = fragment.viewModel
                launchCoroutine(vm.viewModelScope, ResetDeepLinkPathContinuation(vm, null))
                return
            }
        }
    }
}
