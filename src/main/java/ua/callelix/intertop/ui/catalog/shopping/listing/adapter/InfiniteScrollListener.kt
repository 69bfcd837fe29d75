/*
 * Watches a RecyclerView's scrolling and attachment and, on each scroll event or attach, cancels
 * any running check and launches a new VisibilityCheckCoroutine on its own background scope. The
 * listener registers itself in its constructor. Detaching the view unregisters both listeners and
 * cancels the scope, so nothing more is launched after that.
 */
@file:OptIn(KoinInternalApi::class)

package ua.callelix.intertop.ui.catalog.shopping.listing.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import unnamed.ListDataSource
import unnamed.ListPlaceAnalyticsData
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import unnamed.SearchResultsView
import unnamed.VisibilityCheckCoroutine

class InfiniteScrollListener(
    val recyclerView: RecyclerView,
    val dataSource: ListDataSource,
    val host: ListPlaceAnalyticsData,
) : RecyclerView.OnScrollListener(), KoinComponent {

    var loadJob: Job? = null
    /**
     * The SupervisorJob keeps one failed check from cancelling the scope, so later launches still
     * run; Dispatchers.Default keeps that work off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val pendingItems = mutableSetOf<Any>()

    init {
        recyclerView.addOnScrollListener(this)
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                loadJob?.cancel()
                loadJob = scope.launch(block = VisibilityCheckCoroutine(this@InfiniteScrollListener))
            }

            override fun onViewDetachedFromWindow(v: View) {
                recyclerView.removeOnScrollListener(this@InfiniteScrollListener)
                recyclerView.removeOnAttachStateChangeListener(this)
                scope.cancel()
            }
        })
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Cancelling before relaunching means only the newest check runs, so a burst of scroll
        // events leaves one live job.
        loadJob?.cancel()
        loadJob = scope.launch(block = VisibilityCheckCoroutine(this))
    }

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    val service: SearchResultsView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        val koinScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        koinScope.get<SearchResultsView>(SearchResultsView::class, null, null)
    }
}
