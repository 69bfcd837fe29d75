/*
 * Exercises the product card inside NavigationActivity against a fresh TestBackend and a user
 * created for each test instance. It covers reaching a card by link, by search and from the cart,
 * switching colour and size, adding to the cart or the wishlist, following a brand, reserving in a
 * store, the size chart, the seller and look pages, and the banks' credit offers. Each test opens
 * the main screen as that user and drives it through the private extensions at the end. These
 * click views or shown texts and then call ScreenDriver.settle, and the tests poll with
 * ScreenDriver.await until the open tab shows the expected fragment. The assertions then read
 * backend.state and the requests the backend recorded.
 */
package ua.callelix.intertop.ui

import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.backend.Favourites
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.product.views.BrandBlockLayout
import unnamed.AvailabilityFragment
import unnamed.BankOffersFragment
import unnamed.CartFragment
import unnamed.CartProductFragment
import unnamed.CatalogFragment
import unnamed.ProductInfoFragment
import unnamed.SearchFragment
import unnamed.SellerEntity
import unnamed.SellerPageFragment
import unnamed.SimilarProductsAdapter
import unnamed.WebViewFragment

/** The product card: opened from a listing and by a link, its colours and sizes, the cart, the wishlist, the brand, a reserve in a store and the banks' credit offers. */
@RunWith(HostRunner::class)
class ProductCardTest {
    private val backend = TestBackend.fresh()
    /**
     * This is the user every test opens the main screen as. It is created in this instance's fresh
     * backend.
     */
    private val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42" }

    @After
    fun tearDown() {
        // Koin is stopped first so that the next test's app start can register its modules again.
        stopKoin()
        // the image library keeps its pictures across the app's starts in one process
        Glide.tearDown()
    }

    @Test
    fun opensByLinkAndPutsTheChosenColourAndSizeIntoTheCart() {
        val main = ScreenDriver.openMain(user)
        // The link is delivered to the already open main screen as a new intent (see openLink).
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        // awaitCard returns only after the tab's card has loaded product 21001 and stopped
        // loading, so the toolbar and badges read next are final.
        val black = main.awaitCard("21001")
        assertEquals("Trail runner", black.text(R.id.toolbarTitle))
        // findText matches shown views only, so the discount badge must be visible, not just
        // bound.
        assertTrue(findText(black.binding.badges, "-18%") != null)

        // the colours: this one (black), white, blue
        val colours = black.requireView().findViewById<RecyclerView>(R.id.colorsList)
        // Position 1 is the second colour. findViewHolderForAdapterPosition returns null until the
        // list has laid that row out, which is why the test waits.
        ScreenDriver.await("the colours") { colours.isShown && colours.findViewHolderForAdapterPosition(1) != null }
        colours.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Choosing another colour opens that colour's own product, 21005.
        val white = main.awaitCard("21005")
        white.clickText("38")
        white.click(R.id.productPageAddToCartButton)

        // The cart tab's badge reaching 1 shows that the app counted the added line.
        ScreenDriver.await("the cart badge") { main.binding.bottomNavigation.getBadge(R.id.cart)?.number == 1 }
        // Cart lines are keyed by product id and size, so 21005-38 is the chosen colour in size
        // 38.
        assertEquals(listOf("21005-38"), backend.state.shop.cart(user.id).lines.map { it.positionId })
        ScreenDriver.await("the button leading to the cart") { white.text(R.id.productPageAddToCartButton) == "Go to cart" }
    }

    @Test
    fun opensFromSearchResults() {
        // the image library's memory cache outlives a test: this one starts without it
        com.bumptech.glide.Glide.tearDown()
        val main = ScreenDriver.openMain(user)
        main.binding.bottomNavigation.selectedItemId = R.id.shopping
        // The catalog's search field opens SearchFragment on click rather than taking input
        // itself.
        main.awaitFragment<CatalogFragment>().requireView().findViewById<View>(R.id.searchField).performClick()
        val search = main.awaitFragment<SearchFragment>()
        val input = search.requireView().findViewById<EditText>(R.id.searchInput)
        input.setText("white trail runner")
        // the suggestions for the typed text come before the search key is pressed
        ScreenDriver.settle(1_000)
        // This simulates the keyboard's search key on the field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val results = search.requireView().findViewById<RecyclerView>(R.id.resultsList)
        ScreenDriver.await("the results") { results.isShown && results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first result must open product 21005.
        val card = main.awaitCard("21005")
        assertEquals("Trail runner", card.text(R.id.toolbarTitle))
        // its picture comes from the backend through the image library
        val picture = card.requireView().findViewById<ImageView>(R.id.mainImage)
        // A BitmapDrawable shows that Glide has decoded and set the loaded image.
        ScreenDriver.await("the picture") { picture.drawable is BitmapDrawable }
        // The image must have been fetched from the backend at this path.
        assertTrue(backend.requests().any { it.path() == "images/tr-101-wh.jpg" })
    }

    @Test
    fun aCartItemsPictureOpensItsCard() {
        // The cart line is written into the backend before the app starts, so the cart tab shows
        // it on first load.
        backend.state.shop.cart(user.id).lines.add(backend.state.shop.newLine("21001-38", 1))
        val main = ScreenDriver.openMain(user)
        main.binding.bottomNavigation.selectedItemId = R.id.cart
        val cart = main.awaitFragment<CartFragment>()
        // findViewById can return null until the cart binds its row, hence the safe call.
        ScreenDriver.await("the cart's item") { cart.requireView().findViewById<View>(R.id.mainImage)?.isShown == true }
        cart.requireView().findViewById<View>(R.id.mainImage).performClick()

        val card = main.awaitCard("21001")
        // A card opened from the cart is a CartProductFragment. With size 38, the line already in
        // the cart, the button leads to the cart.
        assertTrue(card is CartProductFragment)
        card.clickText("38")
        assertEquals("Go to cart", card.text(R.id.productPageAddToCartButton))
    }

    @Test
    fun opensALooksPieceTheSellerAndTheSizeTable() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/hiking-boots-21068")
        val card = main.awaitCard("21068")

        card.click(R.id.chart)
        // The size chart opens as a WebViewFragment in the activity's own fragment manager, not
        // the tab's. Its url carries the language, the size table code and the product id.
        val page = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertTrue(page.requireArguments().getString("url").orEmpty().contains("size-chart?lang=uk_UA&code=shoes-boots&product_id=21068"))
        // Back closes the page, and settle lets the transaction run before the next click.
        main.onBackPressedDispatcher.onBackPressed()
        ScreenDriver.settle(300)

        card.clickText("North Trail Outfitters")
        // The seller page is kept so that its arguments can be checked at the end.
        val seller = main.awaitFragment<SellerPageFragment>()
        main.onBackPressedDispatcher.onBackPressed()
        ScreenDriver.settle(300)

        // The looks block holds a list of other products.
        val look = card.binding.looks.findViewById<RecyclerView>(R.id.recycler)
        ScreenDriver.await("the look") { look.isShown && look.findViewHolderForAdapterPosition(0) != null }
        // The first item's id is read before the click, so the card opened for it can be awaited.
        val piece = (look.adapter as SimilarProductsAdapter).items[0].id!!
        look.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        main.awaitCard(piece)
        assertEquals("north-trail", seller.requireArguments().getParcelable<SellerEntity>("seller_entity")?.code)
    }

    @Test
    fun buyOnCreditOpensTheBanksOffersAndABanksPage() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")

        card.clickText("Buy on credit")
        val offers = main.awaitFragment<BankOffersFragment>()
        val banks = offers.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Waiting for position 1 ensures both bank rows are bound before they are read.
        ScreenDriver.await("the banks' offers") { banks.findViewHolderForAdapterPosition(1) != null }
        val rows = (0..1).map { banks.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Steppe Bank up to 10 months", "Dnipro Credit up to 12 months"),
            rows.map { it.findViewById<TextView>(R.id.subtitleText).text.toString() })

        // a bank's terms open; the chosen one shows its monthly payment, and applying it closes the offers
        rows[0].findViewById<View>(R.id.header).performClick()
        // Each bank row holds its own nested list of terms, shown once its header is clicked.
        val terms = rows[0].findViewById<RecyclerView>(R.id.recyclerView)
        ScreenDriver.await("the bank's terms") { terms.isShown && terms.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("3 months", "6 months", "10 months"),
            (0..2).map { terms.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() })
        // Position 1 picks the six-month term, and the row's subtitle then shows that term's
        // monthly payment.
        terms.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Installments from  550 ₴/month", rows[0].findViewById<TextView>(R.id.listSubtitleText).text.toString())
        rows[0].findViewById<View>(R.id.listActionButton).performClick()
        // Applying the term removes the offers fragment, which isAdded turning false reveals.
        ScreenDriver.await("the offers closed") { !offers.isAdded }

        // the shown bank's page
        card.binding.additionalServices.findViewById<View>(R.id.infoView).performClick()
        ScreenDriver.settle(300)
        val page = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals("https://steppe-bank.example/pay-in-parts", page.requireArguments().getString("url"))
    }

    @Test
    fun togglesTheWishlistAndFollowsTheBrand() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")
        // lists is the backend's live favourites record for the user, so each wait below sees the
        // changes as they happen.
        val lists = backend.state.favourites.of(user.id)

        // A size is chosen first, because wishlist keys are the product id plus the size.
        card.clickText("37")
        card.click(R.id.favoriteButton)
        ScreenDriver.await("the size in the wishlist") { lists.wishlist.keys == setOf("21001-37") }
        // The heart's state is read from the view model, which must come to show the favourite.
        ScreenDriver.await("the heart on") { card.viewModel.favoriteState.value == ProductInfoFragment.FavoriteState.FAVORITE }
        card.click(R.id.favoriteButton)
        ScreenDriver.await("the size off the wishlist") { lists.wishlist.isEmpty() }
        ScreenDriver.await("the heart off") { card.viewModel.favoriteState.value == ProductInfoFragment.FavoriteState.UN_FAVORITE }

        card.click(R.id.observableIcon)
        // Followed brands are kept under the observable list, and northway is the brand this card
        // must follow.
        ScreenDriver.await("the brand followed") { lists.brands("observable") == setOf("northway") }
        ScreenDriver.await("the brand block marked") { card.requireView().findViewById<BrandBlockLayout>(R.id.brandBlock).observableIconId == "northway" }
        card.click(R.id.observableIcon)
        ScreenDriver.await("the brand no longer followed") { lists.brands("observable").isEmpty() }
        // Opening the card must also have posted it as viewed.
        assertTrue(backend.requests().any { it.method() == "POST" && it.path().endsWith("viewed/product/21001") })
    }

    @Test
    fun reservesASizeThatOnlyStoresHave() {
        // This is set before the app opens, so the availability screen finds the network online.
        deviceOnline()
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")

        card.clickText("39")
        // Size 39 is offered only in stores, so the main button reads Pick up in store and opens
        // the stores list.
        assertEquals("Pick up in store", card.text(R.id.productPageAddToCartButton))
        card.click(R.id.productPageAddToCartButton)

        val stores = main.awaitFragment<AvailabilityFragment>()
        // The list must first show Kyiv as its city.
        ScreenDriver.await("the stores of Kyiv") { stores.requireView().findViewById<TextView>(R.id.city).text == "Kyiv" }
        ScreenDriver.await("the store that has it") { findText(stores.requireView(), "Central Mall") != null }
        // The store name's parent is that store's row, which holds its reserve button.
        val row = findText(stores.requireView(), "Central Mall")!!.parent as View
        row.findViewById<View>(R.id.reserveButton).performClick()

        ScreenDriver.await("the reserve") { backend.state.favourites.reserves.isNotEmpty() }
        val reserve = backend.state.favourites.reserves.single()
        // The reserve records the user, the size's position and the store.
        assertEquals(listOf(user.id, "21001-39", "store-central"), listOf(reserve.userId(), reserve.positionId(), reserve.storeId()))
        // ShadowToast gives the latest toast's text, or null if none has been shown.
        ScreenDriver.await("the reserve confirmed") { ShadowToast.getTextOfLatestToast() == "Reserved. Pick it up in the store: 1 Market Sq." }
    }

    @Test
    fun aStoresLastPieceTakenMeanwhileIsNotReserved() {
        deviceOnline()
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")
        card.clickText("39")
        card.click(R.id.productPageAddToCartButton)
        val stores = main.awaitFragment<AvailabilityFragment>()
        ScreenDriver.await("the store that has it") { findText(stores.requireView(), "Central Mall") != null }

        // another customer takes the store's only piece
        val other = backend.state.newUser()
        // The reserve is written straight into backend state after the list has loaded, so the app
        // still shows the store as having the piece.
        backend.state.favourites.reserves.add(Favourites.Reserve("1", other.id, "21001-39", "store-central"))
        (findText(stores.requireView(), "Central Mall")!!.parent as View).findViewById<View>(R.id.reserveButton).performClick()

        ScreenDriver.await("the refusal") { ShadowToast.getTextOfLatestToast() == "This size is not in this store" }
        // The refused click adds nothing, and only the other customer's reserve remains.
        assertEquals(listOf(other.id), backend.state.favourites.reserves.map { it.userId() })
    }

    @Test
    fun aSizeOutOfStockGoesToTheWishlistNotTheCart() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21006")
        val card = main.awaitCard("21006")

        card.clickText("40")
        // Size 40 of product 21006 is out of stock, so the main button offers favourites instead
        // of the cart.
        assertEquals("Add to favourites", card.text(R.id.productPageAddToCartButton))
        card.click(R.id.productPageAddToCartButton)

        ScreenDriver.await("the size in the wishlist") { backend.state.favourites.of(user.id).wishlist.keys == setOf("21006-40") }
        // The cart must stay empty.
        assertTrue(backend.state.shop.cart(user.id).lines.isEmpty())
    }

    @Test
    fun addingWithoutASizeAsksForOne() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")

        // No size has been chosen yet.
        card.click(R.id.productPageAddToCartButton)

        ScreenDriver.await("the prompt") { card.requireView().findViewById<TextView>(R.id.message).let { it.isShown && it.text == "Select a size" } }
        // The prompt comes from the app alone: no PUT to the cart path was sent.
        assertTrue(backend.requests().none { it.method() == "PUT" && it.path().contains("shopping/cart") })
    }

    // -- the card as the user sees it

    /** The device's network reaches the internet (Robolectric's default network has no capabilities). */
    private fun deviceOnline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the active network, the one the connectivity manager
        // reports.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** A link opened on the device: the launcher hands it on to the open main screen (singleTask). */
    private fun NavigationActivity.openLink(link: String) {
        val intent = ScreenDriver.launch(Uri.parse(link))
        // callActivityOnNewIntent delivers the link to the existing activity, as singleTask would,
        // without starting another one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, intent)
        ScreenDriver.settle(300)
    }

    /** The card the open tab shows once it has loaded the product [id]. */
    private fun NavigationActivity.awaitCard(id: String): ProductInfoFragment {
        var card: ProductInfoFragment? = null
        ScreenDriver.await("the card of $id") {
            // The tab's own fragment manager holds the cards. lastOrNull takes the topmost resumed
            // card whose loaded product has this id and which is no longer loading. So a card
            // still showing the previous product never ends the wait.
            card = pagerAdapter.fragmentManagerFor(tab)?.fragments?.filterIsInstance<ProductInfoFragment>()
                ?.lastOrNull { it.isResumed && it.viewModel.product.value?.id == id && it.viewModel.isLoading.value == false }
            card != null
        }
        return card!!
    }

    /** The screen of type [T] the open tab shows on top. */
    private inline fun <reified T : Fragment> NavigationActivity.awaitFragment(): T {
        var found: T? = null
        ScreenDriver.await(T::class.java.simpleName) {
            // Only the last resumed fragment counts. If it is of another type, the cast yields
            // null and the wait goes on.
            found = pagerAdapter.fragmentManagerFor(tab)?.fragments?.lastOrNull { it.isResumed } as? T
            found != null
        }
        return found!!
    }

    private fun ProductInfoFragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    private fun ProductInfoFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // settle after each click lets posted work and fragment transactions run before the next
        // step.
        ScreenDriver.settle(300)
    }

    /** Clicks the shown view whose text is [text] (a size, a colour's name). */
    private fun ProductInfoFragment.clickText(text: String) {
        var found: View? = null
        // The search is repeated until the text is shown, since sizes and names appear only after
        // the card binds them.
        ScreenDriver.await("\"$text\" on the card") { found = findText(requireView(), text); found != null }
        found!!.performClick()
        ScreenDriver.settle(300)
    }

    private fun findText(view: View, text: String): View? {
        // A view matches only if it is a shown TextView whose text equals the given text exactly.
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        // The search goes depth first in child order and returns the first match, or null once
        // every child has been searched.
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
