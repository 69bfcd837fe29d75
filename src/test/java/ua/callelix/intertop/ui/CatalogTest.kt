package ua.callelix.intertop.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.ScreenDriver.view
import ua.callelix.intertop.ui.catalog.NavigationActivity
import unnamed.ProductEntity
import unnamed.ProductListAdapter

/** The catalogue tab: categories of each gender and a brand down to their listings. */
@RunWith(HostRunner::class)
class CatalogTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply {
        email = "olena@example.com"; password = "Secret-42"; phone = "380671234567"; phoneConfirmed = true
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun browsesACategoryOfEachGenderToItsListing() {
        val main = openMain()
        main.click(R.id.shopping)
        main.tap("Shoes")
        main.tap("Sneakers")
        main.assertListing("shopping/products/shoes/women/sneakers", "Trail runner", "Canvas sneakers", "Court sneakers", "Knit runner", "Platform sneakers")

        // the listing's gender tabs: the same category for men
        main.tap("Men")
        main.assertListing("shopping/products/shoes/men/sneakers", "Trail sneakers", "Leather sneakers", "Running shoes")
    }

    @Test
    fun browsesABrandToItsListing() {
        val main = openMain()
        main.click(R.id.shopping)
        main.tap("Brands")
        main.tap("Fenmoor")
        main.tap("Clothing")
        main.assertListing("brands/fenmoor/products/clothing/women/", "Quilted jacket")
    }

    private fun lastListing() = backend.requests().last { "/products/" in it.path() }.path().substringAfter('/')

    private fun openMain(): NavigationActivity {
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfEmail, "olena@example.com")
        signIn.auth.type(R.id.tfPassword, "Secret-42")
        signIn.auth.click(R.id.btnSignIn)
        ScreenDriver.await("sign-in to finish") { signIn.auth.isFinishing }
        shadowOf(signIn.onboarding).receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(signIn.auth).resultIntent)
        return ScreenDriver.open(ScreenDriver.nextStarted())
    }

    /** The screen on top of the catalogue tab. */
    private fun NavigationActivity.top(): View = view<ViewGroup>(R.id.catalogContainer).let { it.getChildAt(it.childCount - 1) }

    /** Taps the control that shows [text] on the tab's top screen. */
    private fun NavigationActivity.tap(text: String) {
        var found: View? = null
        ScreenDriver.await("\"$text\" to show") { top().find(text).also { found = it } != null }
        var target = found
        while (target != null && !target.hasOnClickListeners() && target.javaClass.simpleName != "TabView") target = target.parent as? View
        (target ?: found)!!.performClick()
        ScreenDriver.settle(300)
    }

    private fun View.find(text: String): View? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** The listing on top comes to hold the products of these names (the colours of each), asked for at [path]. */
    private fun NavigationActivity.assertListing(path: String, vararg names: String) {
        ScreenDriver.settle { products().map { it.label }.toSet() == names.toSet() }
        assertEquals(names.toSet(), products().map { it.label }.toSet())
        assertEquals(path, lastListing())
    }

    private fun NavigationActivity.products(): List<ProductEntity> {
        var items = emptyList<ProductEntity>()
        ScreenDriver.await("the listing's products") {
            val list = top().findViewById<RecyclerView>(R.id.catalogList)
            val shown = (0 until (list?.childCount ?: 0)).mapNotNull { list!!.getChildAt(it).findViewById<TextView>(R.id.titleLabel)?.text?.toString() }
            items = (list?.adapter as? ConcatAdapter)?.adapters?.filterIsInstance<ProductListAdapter>()?.single()?.snapshot()?.items.orEmpty()
            shown.isNotEmpty() && items.map { it.label }.containsAll(shown) && top().findViewById<View>(R.id.progress)?.isShown != true
        }
        return items
    }
}
