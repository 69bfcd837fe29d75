package unnamed

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import com.google.android.material.navigation.NavigationBarView
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

/**
 * Results and taps that NavigationActivity hands on, by [kind]: 0 the barcode scanner's result, 1
 * the checkout's result, 2 a tap on a bottom navigation item.
 */
class NavigationResultHandler(@JvmField val activity: NavigationActivity, @JvmField val kind: Int) :
    ValueCallback<Any?>, NavigationBarView.OnItemSelectedListener {

    override fun deliver(value: Any?) {
        val result = value as ActivityResult
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            0 -> {
                // The scanner returns the scanned code (a link with the article) under "barcode_scanner_result".
                val link = result.data?.getStringExtra("barcode_scanner_result") ?: return
                activity.openProductByLink(link, false)
            }
            else -> {
                // A placed order empties the cart; the badge is read again and a review may be asked for.
                if (result.data?.getBooleanExtra("checkout_complete_success", false) == true) {
                    activity.viewModel.refreshData()
                    activity.requestReview()
                }
            }
        }
    }

    /** The tapped tab's page shows, without the pager's swipe animation. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val position = when (item.itemId) {
            R.id.shopping -> 1
            R.id.cart -> 2
            R.id.wishlist -> 3
            R.id.profile -> 4
            else -> 0
        }
        activity.tab = position
        activity.binding.viewPager.setCurrentItem(position, false)
        return true
    }
}

/**
 * More of NavigationActivity's results and taps, by [kind]: 0 the result of signing in again, 1 the
 * storage permission's answer, 2 a second tap on the current tab.
 */
class NavigationSelectionCallback(@JvmField val activity: NavigationActivity, @JvmField val kind: Int) :
    ValueCallback<Any?>, NavigationBarView.OnItemReselectedListener {

    @Suppress("UNCHECKED_CAST")
    override fun deliver(value: Any?) {
        when (kind) {
            0 -> {
                // Signed in: what waited for it (a subscription being bought) goes on through the router.
                val result = value as ActivityResult
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data?.getBooleanExtra("auth_complete", false) == true) {
                    activity.handleIntent(data)
                }
            }
            else -> {
                // With the storage permission granted the user picks the picture.
                val granted = value as Map<String, Boolean>
                if (granted.isNotEmpty() && granted.values.all { it }) {
                    activity.contentLauncher.launch("image/*")
                }
            }
        }
    }

    /** The current tab goes back to its first screen. */
    override fun onNavigationItemReselected(item: MenuItem) {
        activity.clearTabStack(activity.tab)
    }
}

/**
 * Loading states that NavigationActivity observes, by [kind]: 0 the home feed began loading again
 * (after an hour away), so the home tab starts over; 1 a product loading by link.
 */
class LoadingObserver(@JvmField val activity: NavigationActivity, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val loading = value as Boolean?
        when (kind) {
            0 -> {
                if (loading == true) {
                    // Consumed, so that observing again (a new activity) does not start over twice.
                    activity.viewModel.loadingEvent.value = false
                    activity.resetMainTab()
                }
            }
            else -> {
                if (loading == false) {
                    activity.binding.loadingView.visibility = View.GONE
                }
            }
        }
    }
}
