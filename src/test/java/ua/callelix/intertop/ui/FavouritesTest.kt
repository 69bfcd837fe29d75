package ua.callelix.intertop.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply { email = "marta@example.com"; password = "Secret-42" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheListsRemovesAWishClearsTheViewedAndShowsTheBrandsAndInterests() {
        val lists = backend.state.favourites.of(user.id)
        lists.wishlist["21001-38"] = backend.state.favourites.newId()
        lists.wishlist["21002-41"] = backend.state.favourites.newId()
        lists.viewed.addAll(listOf("21001", "21003", "21004"))
        lists.brands("observable").add("fenmoor")
        user.genderCategories.add("sport")
        val main = ScreenDriver.openMain(user)

        main.openFavouritesTab()
        assertEquals(listOf("Wishlist", "Viewed", "Brands", "Sport"), main.rows())

        main.openSection("Wishlist")
        val wishlist = main.awaitSection<FavoriteProductsFragment>()
        assertEquals("Wishlist", wishlist.texts(R.id.title).single())
        wishlist.awaitListed(R.id.productsList, "Trail runner", "Leather chelsea boots")

        // the card of a wished product: its size's heart takes it off the wishlist
        wishlist.clickText("Trail runner")
        val card = main.awaitSection<ProductInfoFragment>()
        card.clickText("38")
        card.requireView().findViewById<View>(R.id.favoriteButton).performClick()
        ScreenDriver.await("the wish removed") { "21001-38" !in lists.wishlist }
        main.back()
        main.back()
        main.openSection("Wishlist")
        main.awaitSection<FavoriteProductsFragment>().awaitListed(R.id.productsList, "Leather chelsea boots")
        main.back()

        main.openSection("Viewed")
        val viewed = main.awaitSection<FavoriteViewedFragment>()
        viewed.awaitListed(R.id.productsList, "Trail runner", "Canvas sneakers", "Insulated parka")
        viewed.requireView().findViewById<View>(R.id.clearButton).performClick()
        viewed.awaitListed(R.id.productsList)
        ScreenDriver.await("the empty list's text") { viewed.requireView().findViewById<View>(R.id.emptyText).isShown }
        assertEquals(emptyList<String>(), lists.viewed)
        main.back()

        main.openSection("Brands")
        main.awaitSection<FavoriteBrandsFragment>().awaitListed(R.id.brandsList, "Fenmoor")
    }

    // -- the tab as the user sees it

    private fun NavigationActivity.openFavouritesTab() {
        binding.bottomNavigation.findViewById<View>(R.id.wishlist).performClick()
        awaitSection<FavoriteCategoriesFragment>()
        ScreenDriver.await("the tab's categories") { rows().isNotEmpty() }
    }

    /** The titles of the tab's rows. */
    private fun NavigationActivity.rows(): List<String> =
        awaitSection<FavoriteCategoriesFragment>().texts(R.id.titleView)

    private fun NavigationActivity.openSection(title: String) {
        val row = awaitSection<FavoriteCategoriesFragment>().findText(title)
        (row.parent as View).performClick()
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
            found = pagerAdapter.fragmentManagerFor(3)?.fragments?.lastOrNull { it.isVisible } as? T
            found?.isResumed == true
        }
        return found!!
    }

    /** The shown texts of the views [id] on the screen, top to bottom. */
    private fun Fragment.texts(id: Int): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.id == id && view.isShown) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(requireView())
        return found
    }

    /** The labels of the list [listId]'s cards, each read once the list is scrolled to it. */
    private fun Fragment.listed(listId: Int): List<String> {
        val list = requireView().findViewById<RecyclerView>(listId)
        return (0 until (list.adapter?.itemCount ?: 0)).map { i ->
            list.scrollToPosition(i)
            ScreenDriver.settle(50)
            list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.label)?.takeIf { it.isShown }?.text.toString()
        }
    }

    private fun Fragment.awaitListed(listId: Int, vararg labels: String) {
        ScreenDriver.await("${labels.toList()} on ${javaClass.simpleName}") { listed(listId) == labels.toList() }
    }

    private fun Fragment.findText(text: String): View {
        var found: View? = null
        fun walk(view: View) {
            if (found == null && view is TextView && view.isShown && view.text.toString() == text) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        ScreenDriver.await("\"$text\" on ${javaClass.simpleName}") { walk(requireView()); found != null }
        return found!!
    }

    /** Clicks the shown text [text] (a size), or the card around it (a product). */
    private fun Fragment.clickText(text: String) {
        val view = findText(text)
        (if (view.hasOnClickListeners()) view else view.parent as View).performClick()
        ScreenDriver.settle(300)
    }
}
