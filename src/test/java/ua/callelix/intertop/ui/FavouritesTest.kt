/*
 * Drives the favourites tab of the main screen against a fresh test backend, seeding the user's
 * wishlist, viewed list, followed and hidden brands and interest categories straight into the
 * backend state. Each test opens the main screen through ScreenDriver and the tab, then moves
 * between sections with extension helpers. The helpers find views by walking the view tree or by
 * scrolling RecyclerViews until each item's holder exists. They wait with ScreenDriver.await until
 * a condition holds. Checks read both what the screens list and what the backend state holds after
 * the taps. Helpers that tap settle afterwards so the next read sees the result.
 */
package ua.callelix.intertop.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.catalog.NavigationActivity
import unnamed.FavoriteBrandsFragment
import unnamed.FavoriteCategoriesFragment
import unnamed.FavoriteProductsFragment
import unnamed.FavoriteViewedFragment
import unnamed.ProductInfoFragment

/** The favourites tab: its sections (wishlist, viewed, brands) and the interest categories, and what the user clears there. */
@RunWith(HostRunner::class)
class FavouritesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and user.
     */
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply { email = "marta@example.com"; password = "Secret-42" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheListsRemovesAWishClearsTheViewedAndShowsTheBrandsAndInterests() {
        // The user's lists in the backend state: seeded before the screen opens, read afterwards
        // to see what the app sent.
        val lists = backend.state.favourites.of(user.id)
        // A wishlist key pairs a product with a size, here product 21001 in size 38, which is why
        // the card test taps "38" on the card of 21001.
        lists.wishlist["21001-38"] = backend.state.favourites.newId()
        lists.wishlist["21002-41"] = backend.state.favourites.newId()
        // The viewed section is expected to list these products in the order they are added.
        lists.viewed.addAll(listOf("21001", "21003", "21004"))
        lists.brands("observable").add("fenmoor")
        // An interest category adds a fourth row after the three fixed sections, as the rows check
        // shows.
        user.genderCategories.add("sport")
        val main = ScreenDriver.openMain(user)

        main.openFavouritesTab()
        // The rows are the tab's title texts in screen order, so this checks both the set and the
        // order.
        assertEquals(listOf("Wishlist", "Viewed", "Brands", "Sport"), main.rows())

        main.openSection("Wishlist")
        val wishlist = main.awaitSection<FavoriteProductsFragment>()
        assertEquals("Wishlist", wishlist.texts(R.id.title).single())
        // awaitListed matches the whole list exactly and in order, so any extra product fails it.
        wishlist.awaitListed(R.id.productsList, "Trail runner", "Leather chelsea boots")

        // the card of a wished product: its size's heart takes it off the wishlist
        wishlist.clickText("Trail runner")
        // Waits until the card has loaded product 21001 and stopped loading, so the taps below
        // reach a filled card.
        val card = main.awaitCard("21001")
        // The size is chosen first so that the heart acts on that size's wishlist entry, key
        // "21001-38".
        card.clickText("38")
        card.click(R.id.favoriteButton)
        // Waits on the backend state, not the screen: the removal must reach the server.
        ScreenDriver.await("the wish removed") { "21001-38" !in lists.wishlist }
        // back on the wishlist, it shows what the stand-in holds
        main.back()
        // Only the remaining product shows, so the wishlist reloads when the card is closed.
        main.awaitSection<FavoriteProductsFragment>().awaitListed(R.id.productsList, "Leather chelsea boots")
        main.back()

        main.openSection("Viewed")
        val viewed = main.awaitSection<FavoriteViewedFragment>()
        viewed.awaitListed(R.id.productsList, "Trail runner", "Canvas sneakers", "Insulated parka")
        // Clearing must empty the list on screen and on the server and show the empty text.
        viewed.click(R.id.clearButton)
        viewed.awaitListed(R.id.productsList)
        // isShown is true only if the view and all its ancestors are visible.
        ScreenDriver.await("the empty list's text") { viewed.requireView().findViewById<View>(R.id.emptyText).isShown }
        assertEquals(emptyList<String>(), lists.viewed)
        main.back()

        main.openSection("Brands")
        main.awaitSection<FavoriteBrandsFragment>().awaitListed(R.id.brandsList, "Fenmoor")
    }

    @Test
    fun theRowsCountTheSizesWishedAndTheBrandsFollowedOnTheCards() {
        val lists = backend.state.favourites.of(user.id)
        val main = ScreenDriver.openMain(user)
        main.openFavouritesTab()
        // The card's id is the link slug's last five characters: "trail-runner-21001".takeLast(5)
        // is "21001".
        for ((product, size) in listOf("trail-runner-21001" to "38", "leather-chelsea-boots-21002" to "41")) {
            main.openLink("https://www.shop.example/product/$product")
            val card = main.awaitCard(product.takeLast(5))
            card.clickText(size)
            card.click(R.id.favoriteButton)
            // After the heart but before the follow, the wishlist is one ahead of the followed
            // brands: 1 == 0 + 1 on the first pass, 2 == 1 + 1 on the second.
            ScreenDriver.await("the size wished") { lists.wishlist.size == lists.brands("observable").size + 1 }
            card.click(R.id.observableIcon)
            // After the follow the counts match again: 1 == 1, then 2 == 2.
            ScreenDriver.await("the brand followed") { lists.brands("observable").size == lists.wishlist.size }
            main.back()
        }

        // Rows are wishlist, viewed and brands in that order, so the second "2 products" is the
        // viewed row, filled only by opening the two cards.
        ScreenDriver.await("the rows' counts") {
            main.awaitSection<FavoriteCategoriesFragment>().texts(R.id.subtitleView) == listOf("2 products", "2 products", "2 brands followed")
        }
        // the wishlist's header copies its row
        main.openSection("Wishlist")
        // The header uses a different id (subtitle) from the row (subtitleView).
        assertEquals(listOf("2 products"), main.awaitSection<FavoriteProductsFragment>().texts(R.id.subtitle))
    }

    @Test
    fun wishlistTabsByStockAndItsClearsLeaveItEmpty() {
        val lists = backend.state.favourites.of(user.id)
        lists.wishlist["21001-38"] = backend.state.favourites.newId()
        // The first tab lists only the in-stock products, so this entry shows only after switching
        // tabs.
        lists.wishlist["21008-37"] = backend.state.favourites.newId() // sold out
        lists.wishlist["21002-41"] = backend.state.favourites.newId()
        val main = ScreenDriver.openMain(user)
        main.openFavouritesTab()
        main.openSection("Wishlist")
        val wishlist = main.awaitSection<FavoriteProductsFragment>()
        wishlist.awaitListed(R.id.productsList, "Trail runner", "Leather chelsea boots")

        // Tab index 1 is the out-of-stock tab; its label is checked in the link test below.
        wishlist.selectTab(R.id.wishlistTabs, 1)
        wishlist.awaitListed(R.id.productsList, "Canvas sneakers")
        // On the out-of-stock tab this button removes only the sold-out entry, so the two in-stock
        // keys stay.
        wishlist.click(R.id.secondaryActionButton)
        wishlist.awaitListed(R.id.productsList)
        assertEquals(setOf("21001-38", "21002-41"), lists.wishlist.keys)

        wishlist.selectTab(R.id.wishlistTabs, 0)
        wishlist.awaitListed(R.id.productsList, "Trail runner", "Leather chelsea boots")
        // On the first tab the action button clears the rest, leaving the wishlist empty.
        wishlist.click(R.id.actionButton)
        wishlist.awaitListed(R.id.productsList)
        assertEquals(emptySet<String>(), lists.wishlist.keys)
    }

    @Test
    fun brandsTakenOffEachListAndTheFollowedCleared() {
        val lists = backend.state.favourites.of(user.id)
        // "observable" holds the followed brands, shown on tab 0; "unobservable" holds the hidden
        // ones, shown on tab 1.
        lists.brands("observable").addAll(listOf("fenmoor", "lumo", "kestrel"))
        lists.brands("unobservable").addAll(listOf("northway", "velloria"))
        val main = ScreenDriver.openMain(user)
        main.openFavouritesTab()
        main.openSection("Brands")
        val brands = main.awaitSection<FavoriteBrandsFragment>()
        brands.awaitListed(R.id.brandsList, "Fenmoor", "Lumo", "Kestrel")

        // Taps the remove button on that brand's card; the server's set must then lose just that
        // brand.
        brands.removeListed(R.id.brandsList, "Lumo")
        brands.awaitListed(R.id.brandsList, "Fenmoor", "Kestrel")
        ScreenDriver.await("the followed brand taken off") { lists.brands("observable") == setOf("fenmoor", "kestrel") }

        // a hidden brand taken off comes back into the personal feed, which loads again
        brands.selectTab(R.id.tabs, 1)
        brands.awaitListed(R.id.brandsList, "Northway", "Velloria")
        // The personal-feed request count before the removal; the wait below needs a later, higher
        // count.
        val flowLoads = flowLoads()
        brands.removeListed(R.id.brandsList, "Northway")
        ScreenDriver.await("the hidden brand taken off") { lists.brands("unobservable") == setOf("velloria") }
        ScreenDriver.await("the personal feed loaded again") { flowLoads() > flowLoads }

        brands.selectTab(R.id.tabs, 0)
        brands.awaitListed(R.id.brandsList, "Fenmoor", "Kestrel")
        // Clearing on the followed tab empties only the followed set; the hidden brand left keeps
        // its place.
        brands.click(R.id.clearButton)
        brands.awaitListed(R.id.brandsList)
        assertEquals(emptySet<String>(), lists.brands("observable"))
        assertEquals(setOf("velloria"), lists.brands("unobservable"))
    }

    @Test
    fun aGuestFindsTheSizeWishedAndTheProductViewedOnTheirCardOnTheTab() {
        val main = ScreenDriver.openMainAsGuest()
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")
        card.clickText("38")
        card.click(R.id.favoriteButton)
        // The guest is found by the session token the app saved; the !! fails the test if the
        // backend has no such session.
        val guest = backend.state.session(ScreenDriver.settings.getToken())!!
        ScreenDriver.await("the wish kept") { "21001-38" in backend.state.favourites.of(guest.id).wishlist }

        main.openFavouritesTab()
        main.openSection("Wishlist")
        main.awaitSection<FavoriteProductsFragment>().awaitListed(R.id.productsList, "Trail runner")
        main.back()
        main.openSection("Viewed")
        // Opening the card also put the product on the guest's viewed list.
        main.awaitSection<FavoriteViewedFragment>().awaitListed(R.id.productsList, "Trail runner")
    }

    @Test
    fun linksOpenTheWishlistsSoldOutTabAndTheFollowedBrands() {
        val lists = backend.state.favourites.of(user.id)
        lists.wishlist["21001-38"] = backend.state.favourites.newId()
        lists.wishlist["21008-37"] = backend.state.favourites.newId() // sold out
        lists.brands("observable").add("fenmoor")
        lists.brands("unobservable").add("northway")
        val main = ScreenDriver.openMain(user)
        main.openFavouritesTab()

        // This link must open the wishlist already on its out-of-stock tab, so only the sold-out
        // product lists.
        main.openLink("https://www.storefront.example/ua/account/wishlist/unavailable/")
        val wishlist = main.awaitSection<FavoriteProductsFragment>()
        wishlist.awaitListed(R.id.productsList, "Canvas sneakers")
        val tabs = wishlist.requireView().findViewById<TabLayout>(R.id.wishlistTabs)
        assertEquals("Out of stock", tabs.getTabAt(tabs.selectedTabPosition)!!.text)

        main.openLink("https://www.storefront.example/ua/brands/observable/")
        main.awaitSection<FavoriteBrandsFragment>().awaitListed(R.id.brandsList, "Fenmoor")

        // the hidden brands' link opens their tab
        main.openLink("https://www.storefront.example/ua/brands/unobservable/")
        val hidden = main.awaitSection<FavoriteBrandsFragment>()
        hidden.awaitListed(R.id.brandsList, "Northway")
        // Tab 1 of the brands screen is the hidden brands' tab.
        assertEquals(1, hidden.requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
    }

    @Test
    fun aWishlistLinkToAProductOpensItsCardOverTheWishlist() {
        backend.state.favourites.of(user.id).wishlist["21001-38"] = backend.state.favourites.newId()
        val main = ScreenDriver.openMain(user)
        main.openFavouritesTab()

        // The card opens over the wishlist, so going back must land on the wishlist, not the tab's
        // rows.
        main.openLink("https://www.storefront.example/ua/account/wishlist/available/product/trail-runner-21001/")
        main.awaitCard("21001")
        main.back()
        main.awaitSection<FavoriteProductsFragment>().awaitListed(R.id.productsList, "Trail runner")
    }

    /**
     * Counts every request in the backend's log whose path ends in the personal feed; callers
     * compare counts before and after a step.
     */
    private fun flowLoads() = backend.requests().count { it.path().endsWith("/personal/flow") }

    // -- the tab as the user sees it

    private fun NavigationActivity.openFavouritesTab() {
        binding.bottomNavigation.findViewById<View>(R.id.wishlist).performClick()
        awaitSection<FavoriteCategoriesFragment>()
        // The rows load after the screen shows, so the tab is treated as open only once at least
        // one row exists.
        ScreenDriver.await("the tab's categories") { rows().isNotEmpty() }
    }

    /** The titles of the tab's rows. */
    private fun NavigationActivity.rows(): List<String> =
        awaitSection<FavoriteCategoriesFragment>().texts(R.id.titleView)

    private fun NavigationActivity.openSection(title: String) {
        // The title text sits inside the row, so its parent takes the click.
        val row = awaitSection<FavoriteCategoriesFragment>().findText(title)
        (row.parent as View).performClick()
        ScreenDriver.settle(300)
    }

    /** A link opened on the device: the launcher hands it on to the open main screen (singleTask). */
    private fun NavigationActivity.openLink(link: String) {
        val intent = ScreenDriver.launch(Uri.parse(link))
        // Delivers the intent to this already-open activity as a new intent, as a singleTask
        // launch does.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, intent)
        ScreenDriver.settle(300)
    }

    /** Back, as the screens' own back arrows go (the main screen's handling of back). */
    private fun NavigationActivity.back() {
        navigateBack()
        ScreenDriver.settle(300)
    }

    /** The favourites tab's screen on top once it is shown. */
    private inline fun <reified T : Fragment> NavigationActivity.awaitSection(): T {
        var found: T? = null
        ScreenDriver.await("${T::class.java.simpleName} on the favourites tab") {
            // Takes the last visible fragment of the favourites tab's manager, pager index 3; the
            // safe cast yields null while another screen is on top, so the wait goes on.
            found = pagerAdapter.fragmentManagerFor(3)?.fragments?.lastOrNull { it.isVisible } as? T
            // Added is not enough: the screen must be resumed before the test taps it.
            found?.isResumed == true
        }
        // found keeps what the last passing check set.
        return found!!
    }

    /** The shown texts of the views [id] on the screen, top to bottom. */
    private fun Fragment.texts(id: Int): List<String> {
        // Depth-first in child order, so parents come before children and rows come in layout
        // order; hidden views are skipped.
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.id == id && view.isShown) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(requireView())
        return found
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        ScreenDriver.settle(300)
    }

    @Test
    fun viewedListPagesThroughAllItsPages() {
        // 120 ids cycling through three products: index 0 is 21001, 1 is 21003, 2 is 21004, 3 is
        // 21001 again.
        backend.state.favourites.of(user.id).viewed.addAll(List(120) { listOf("21001", "21003", "21004")[it % 3] })
        val main = ScreenDriver.openMain(user)
        main.openFavouritesTab()
        main.openSection("Viewed")
        val list = main.awaitSection<FavoriteViewedFragment>().requireView().findViewById<RecyclerView>(R.id.productsList)

        // pages of 50: each page's end asks for the next page, once
        ScreenDriver.await("all 120 viewed") {
            // Scrolling to the last loaded item is what asks for the next page; with no adapter
            // yet it scrolls to 0.
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            // With pages of 50, the 120 come in three pages: 50, 50 and 20.
            list.adapter?.itemCount == 120
        }
        ScreenDriver.settle(300)
        // Exactly pages 1, 2 and 3 in that order: a page asked for twice fails the check.
        assertEquals(listOf("1", "2", "3"), backend.requests().filter { it.path().endsWith("/viewed/products") }.map { it.query()["page"] })
    }

    /** The product card on top of the open tab once it has loaded the product [id]. */
    private fun NavigationActivity.awaitCard(id: String): ProductInfoFragment {
        var card: ProductInfoFragment? = null
        ScreenDriver.await("the card of $id") {
            // Reads the current tab's manager, not a fixed index, and its last fragment whatever
            // its visibility.
            card = pagerAdapter.fragmentManagerFor(tab)?.fragments?.lastOrNull() as? ProductInfoFragment
            // The card is ready only when it is resumed, holds product [id] and has finished
            // loading.
            card?.isResumed == true && card!!.viewModel.product.value?.id == id && card!!.viewModel.isLoading.value == false
        }
        return card!!
    }

    /** Taps the tab [index] of the screen's tab row [id]. */
    private fun Fragment.selectTab(id: Int, index: Int) {
        // Taps the tab's own view so its listeners fire as on a user tap; the !! fails if the
        // index has no tab.
        requireView().findViewById<TabLayout>(id).getTabAt(index)!!.view.performClick()
        ScreenDriver.settle(300)
    }

    /** Taps the remove button on the card of the list [listId] labelled [label]. */
    private fun Fragment.removeListed(listId: Int, label: String) {
        val list = requireView().findViewById<RecyclerView>(listId)
        val index = listed(listId).indexOf(label)
        // A holder exists only once its item is laid out, so the list is scrolled there and
        // settled before the lookup.
        list.scrollToPosition(index)
        ScreenDriver.settle(50)
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.removeButton).performClick()
        ScreenDriver.settle(300)
    }

    /** The labels of the list [listId]'s cards, each read once the list is scrolled to it. */
    private fun Fragment.listed(listId: Int): List<String> {
        val list = requireView().findViewById<RecyclerView>(listId)
        // A missing or empty adapter gives an empty list, which is what awaitListed with no labels
        // waits for.
        return (0 until (list.adapter?.itemCount ?: 0)).map { i ->
            list.scrollToPosition(i)
            ScreenDriver.settle(50)
            // Where the holder or a shown label is missing, the nullable text's toString gives
            // "null", which matches no label, so awaitListed keeps waiting.
            list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.label)?.takeIf { it.isShown }?.text.toString()
        }
    }

    private fun Fragment.awaitListed(listId: Int, vararg labels: String) {
        // Called with no labels, this waits for the list to be empty.
        ScreenDriver.await("${labels.toList()} on ${javaClass.simpleName}") { listed(listId) == labels.toList() }
    }

    private fun Fragment.findText(text: String): View {
        var found: View? = null
        fun walk(view: View) {
            // The null check keeps the first match in depth-first order even though the walk goes
            // on.
            if (found == null && view is TextView && view.isShown && view.text.toString() == text) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // The tree is walked again on each check until the text shows.
        ScreenDriver.await("\"$text\" on ${javaClass.simpleName}") { walk(requireView()); found != null }
        return found!!
    }

    /** Clicks the shown text [text] (a size), or the card around it (a product). */
    private fun Fragment.clickText(text: String) {
        val view = findText(text)
        (if (view.isClickable) view else view.parent as View).performClick()
        ScreenDriver.settle(300)
    }
}
