/*
 * Opens the notification inbox through the profile tab, its settings and the notifications row,
 * against a fresh test backend. Checks the shown notices against what the backend state holds:
 * which channel is shown, the order of notices, the colour of read ones, paging, the empty state,
 * link opening and pull-to-refresh. The fresh backend holds one notice, which several tests use.
 * Notices are added with backend.state.notify before or after the inbox opens. openInbox waits for
 * the inbox screen on the profile tab, and awaitRows waits until enough rows are laid out.
 */
package ua.callelix.intertop.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.shownView
import ua.callelix.intertop.ui.ScreenDriver.view
import ua.callelix.intertop.ui.catalog.NavigationActivity
import unnamed.CommunicationFragment

/**
 * The notification inbox, opened from the profile (its settings' notifications row) after the
 * app's start: the shop's channels and the first channel's notices, read ones greyed; a notice's
 * tap opens its link.
 */
@RunWith(HostRunner::class)
class InboxTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun inboxListsTheFirstChannelsNoticesWithTheReadOnesGreyed() {
        // single() requires exactly one notice in the fresh backend; it is marked read so its row
        // shows greyed.
        val welcome = backend.state.notices.values.single()
        welcome.status = "opened"
        // Two channels: the notice under "orders" must not show, because only the first channel's
        // notices are listed.
        backend.state.notify(user, "news", "text", "Spring sale", "Up to 50% off boots", "https://www.shop.example/deals")
        backend.state.notify(user, "orders", "text", "Order 17 is on its way", "", "https://www.shop.example/account/orders")

        val main = openInbox()
        val rows = main.awaitRows(2)

        // The notice added last comes first, above the seeded one.
        assertEquals(listOf("Spring sale", "Welcome!"), rows.map { it.text(R.id.labelView) })
        assertEquals(listOf("Up to 50% off boots", welcome.text), rows.map { it.text(R.id.detailView) })
        // The unread label uses dark2 and the read one grey1.
        assertEquals(
            listOf(ContextCompat.getColor(main, R.color.dark2), ContextCompat.getColor(main, R.color.grey1)),
            rows.map { it.findViewById<TextView>(R.id.labelView).currentTextColor },
        )
        val paths = backend.requests().map { it.path() }
        // The request paths are the failure message, so a failing check shows what was called.
        assertTrue(paths.toString(), paths.any { it.endsWith("/user/activity/channels") })
        assertTrue(paths.toString(), paths.any { it.endsWith("/user/activity/notices/news") })
    }

    @Test
    fun inboxPagesInTheChannelsNoticesPastItsFirstPage() {
        // 54 new notices plus the seeded one make 55.
        repeat(54) { backend.state.notify(user, "news", "text", "Offer ${it + 1}", "", "https://www.shop.example/deals") }

        val main = openInbox()
        val list = main.shownView<RecyclerView>(R.id.recyclerViewMessages)

        // 55 notices: a page of 50, then the rest as the list nears the page's end
        ScreenDriver.await("the second page") { (list.adapter as ConcatAdapter).adapters.first().itemCount == 55 }
        // Exactly two page requests: the second page was asked for once.
        assertEquals(listOf("1", "2"), backend.requests().filter { it.path().endsWith("/user/activity/notices/news") }.map { it.query()["page"] })
    }

    @Test
    fun inboxWithoutNoticesShowsItsEmptyState() {
        // Removing the seeded notice leaves the backend with none.
        backend.state.notices.clear()

        val main = openInbox()

        main.shownView<View>(R.id.layoutEmpty)
        // No child views means no row was laid out.
        assertEquals(0, main.view<RecyclerView>(R.id.recyclerViewMessages).childCount)
    }

    @Test
    fun tappedNoticeOpensItsLink() {
        val main = openInbox()
        // The only row is the seeded notice.
        main.awaitRows(1).single().performClick()

        // the link opens outside the app (a custom tab) or in the app's WebView
        ScreenDriver.settle(500)
        val opened = main.supportFragmentManager.fragments.lastOrNull { it is unnamed.WebViewFragment }
            ?.requireArguments()?.getString("url") ?: ScreenDriver.nextStarted().dataString
        assertEquals("https://www.shop.example/main", opened)
    }

    @Test
    fun pulledInboxShowsTheNoticesSinceItOpened() {
        val main = openInbox()
        main.awaitRows(1)
        backend.state.notify(user, "news", "text", "Spring sale", "Up to 50% off boots", "https://www.shop.example/deals")

        // the user's pull ends in the layout's refresh listener
        val pull = main.shownView<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        assertEquals(listOf("Spring sale", "Welcome!"), main.awaitRows(2).map { it.text(R.id.labelView) })
    }

    /** The app's start for the user, the profile tab, its settings, their notifications row. */
    private fun openInbox(): NavigationActivity {
        val main = ScreenDriver.openMain(user)
        // Selecting the profile item switches the bottom navigation to the profile tab.
        main.binding.bottomNavigation.selectedItemId = R.id.profile
        main.click(R.id.tvEditProfile)
        main.click(R.id.topOptionLayout)
        ScreenDriver.await("the inbox") {
            // Pager index 4 holds the profile tab's screens; the inbox counts as open once it is
            // resumed there.
            main.pagerAdapter.fragmentManagerFor(4)?.fragments?.any { it is CommunicationFragment && it.isResumed } == true
        }
        return main
    }

    /** The inbox's rows once [count] show. */
    private fun NavigationActivity.awaitRows(count: Int): List<View> {
        val list = shownView<RecyclerView>(R.id.recyclerViewMessages)
        // At least [count]: more rows may be laid out, and all laid-out rows are returned.
        ScreenDriver.await("$count notices") { list.childCount >= count }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Fails if the row has no view of [id].
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
