package ua.callelix.intertop.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.catalog.NavigationActivity
import unnamed.ProductInfoFragment

/** The product card: opened from a listing and by a link, its colours and sizes, the cart, the wishlist, the brand and a reserve in a store. */
@RunWith(HostRunner::class)
class ProductCardTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensByLinkAndPutsTheChosenSizeIntoTheCart() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitCard("21001")
        assertEquals("Trail runner", card.text(R.id.toolbarTitle))

        card.clickText("38")
        card.click(R.id.productPageAddToCartButton)

        ScreenDriver.await("the cart badge") { main.binding.bottomNavigation.getBadge(R.id.cart)?.number == 1 }
        assertEquals(listOf("21001-38"), backend.state.shop.cart(user.id).lines.map { it.positionId })
    }

    // -- the card as the user sees it

    /** A link opened on the device: the launcher hands it on to the open main screen (singleTask). */
    private fun NavigationActivity.openLink(link: String) {
        val intent = ScreenDriver.launch(Uri.parse(link))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, intent)
        ScreenDriver.settle(300)
    }

    /** The card the open tab shows once it has loaded the product [id]. */
    private fun NavigationActivity.awaitCard(id: String): ProductInfoFragment {
        var card: ProductInfoFragment? = null
        ScreenDriver.await("the card of $id") {
            card = pagerAdapter.fragmentManagerFor(tab)?.fragments?.filterIsInstance<ProductInfoFragment>()
                ?.lastOrNull { it.isResumed && it.viewModel.product.value?.id == id && it.viewModel.isLoading.value == false }
            card != null
        }
        return card!!
    }

    private fun ProductInfoFragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    private fun ProductInfoFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        ScreenDriver.settle(300)
    }

    /** Clicks the shown view whose text is [text] (a size, a colour's name). */
    private fun ProductInfoFragment.clickText(text: String) {
        var found: View? = null
        ScreenDriver.await("\"$text\" on the card") { found = findText(requireView(), text); found != null }
        found!!.performClick()
        ScreenDriver.settle(300)
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
