/*
 * Drives the catalogue tab of the main screen against a fresh test backend, for a guest or a
 * signed-in user. Each test taps controls found by their shown text, waits for the screen to
 * settle, and then checks two things: the products the listing's adapter holds, and the paths and
 * queries the backend recorded. The extension helpers all work on `top()`, the last child of the
 * catalogue container, so each one sees whichever screen was pushed last. The scanner tests swap
 * the camera and ML Kit for `Frame` and `Scanner`, so `ScanAnalyzer` reads a fixed code. The
 * scanner's result intent is then handed back to the main activity by hand.
 */
package ua.callelix.intertop.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.find
import ua.callelix.intertop.ui.ScreenDriver.view
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity
import unnamed.ProductEntity
import unnamed.ProductInfoFragment
import unnamed.ProductListAdapter
import unnamed.ScanAnalyzer
import unnamed.SearchRowAdapter

/**
 * The catalogue tab against the backend stand-in's catalogue: categories of each gender, a brand and
 * the customer's purchases down to their listings; a listing filtered, sorted and paged; the search
 * with its suggestions and history; the barcode scanner.
 */
@RunWith(HostRunner::class)
class CatalogTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own backend
     * state and its own request log. That is why `requests().last` only ever sees this test's
     * calls.
     */
    private val backend = TestBackend.fresh()

    /**
     * Stops the global Koin context after each test, so no started context is left behind for the
     * next test's activity.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun browsesACategoryOfEachGenderToItsListing() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.tap("Shoes")
        main.tap("Sneakers")
        // The listing is checked by its set of labels and by the path of the last product request,
        // so each category must end on a request for exactly this path.
        main.assertListing("shopping/products/shoes/women/sneakers", "Trail runner", "Canvas sneakers", "Court sneakers", "Knit runner", "Platform sneakers")

        // the listing's gender tabs: the same category for men
        main.tap("Men")
        main.assertListing("shopping/products/shoes/men/sneakers", "Trail sneakers", "Leather sneakers", "Running shoes")
    }

    @Test
    fun aMensCategoryOpensOnItsMenTab() {
        val main = openCatalogue("Men", "Accessories")
        // belts are men's only
        ScreenDriver.await("the men's accessories") { main.top().find("Belts") != null }
        val tabs = main.top().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Men", tabs.getTabAt(tabs.selectedTabPosition)?.text)
    }

    @Test
    fun browsesABrandToItsListing() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.tap("Brands")
        main.tap("Fenmoor")
        main.tap("Clothing")
        // The path is compared exactly as `lastListing` returns it, trailing slash included.
        main.assertListing("brands/fenmoor/products/clothing/women/", "Quilted jacket")
    }

    @Test
    fun browsesWhatTheCustomerBought() {
        val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42" }
        val shop = backend.state.shop
        // Two lines are ordered, yet only one label is expected: `assertListing` compares sets of
        // labels, so repeated labels collapse into one.
        shop.newOrder(user.id, "1", listOf(shop.newLine("21003-38", 1), shop.newLine("21002-40", 1)), mapOf(), null)
        val main = ScreenDriver.openMain(user)
        main.click(R.id.shopping)
        main.tap("My purchases")
        main.tap("Shoes")
        main.assertListing("purchased/products/catalog/women/shoes", "Canvas sneakers")
    }

    @Test
    fun filtersTheListingAndClearsTheFilter() {
        val main = openSneakers()
        main.tap("Filters")
        main.tap("Brand", main.overlay())
        // Picks the brand in the choice dialog that the filter's Brand row opened.
        choose("Lumo")
        // `awaitText` waits and then returns whatever text is shown, so a count that never arrives
        // fails here with the actual text in the message.
        assertEquals("Show 6 products", main.overlay().findViewById<TextView>(R.id.bAction).awaitText("Show 6 products"))
        main.overlay().findViewById<View>(R.id.bAction).performClick()
        main.assertListing("shopping/products/shoes/women/sneakers", "Canvas sneakers", "Platform sneakers")
        // The last product request carries the chosen brand as its `brand` query value.
        assertEquals("lumo", backend.requests().last { "/products/" in it.path() }.query()["brand"])

        main.tap("Filters")
        main.overlay().findViewById<View>(R.id.bReset).performClick()
        // After the reset the button counts the whole category again: 14 products against the 6
        // shown for one brand.
        main.overlay().findViewById<TextView>(R.id.bAction).awaitText("Show 14 products")
        main.overlay().findViewById<View>(R.id.bAction).performClick()
        main.assertListing("shopping/products/shoes/women/sneakers", "Trail runner", "Canvas sneakers", "Court sneakers", "Knit runner", "Platform sneakers")
        // A missing query key reads as null, so this proves the brand parameter left the request
        // entirely rather than being sent empty.
        assertEquals(null, backend.requests().last { "/products/" in it.path() }.query()["brand"])
    }

    @Test
    fun filtersTheListingByAPriceRange() {
        val main = openSneakers()
        main.tap("Filters")
        main.tap("Price", main.overlay())
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // `all()` walks the dialog's views depth-first in layout order, so the first EditText is
        // taken as the lower bound and the second as the upper.
        val fields = dialog.window!!.decorView.all().filterIsInstance<EditText>()
        fields[0].setText("2000")
        fields[1].setText("3000")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ScreenDriver.settle(300)
        main.overlay().findViewById<TextView>(R.id.bAction).awaitText("Show 8 products")
        main.overlay().findViewById<View>(R.id.bAction).performClick()
        main.assertListing("shopping/products/shoes/women/sneakers", "Court sneakers", "Knit runner", "Platform sneakers")
        // The two bounds travel as one `price` value joined by a comma, here "2000,3000".
        assertEquals("2000,3000", backend.requests().last { "/products/" in it.path() }.query()["price"])
    }

    @Test
    fun sortsTheListing() {
        val main = openSneakers()
        main.tap("Sorting")
        main.tap("Cheaper first", main.overlay())
        // Both the request's sort key and the first shown label must agree before the prices are
        // read, so stale data from the unsorted page is not used.
        ScreenDriver.await("the cheapest first") { backend.requests().last().query()["sort"] == "price_asc" && main.products().first().label == "Canvas sneakers" }
        // A product without a price fails the test through `!!` rather than being skipped.
        val prices = main.products().map { it.priceInfo?.price?.value!! }
        assertEquals(prices.sorted(), prices)
        // The sorted listing still holds the same 14 products that the reset filter counted.
        assertEquals(14, prices.size)
    }

    @Test
    fun aSortedListingShowsItsFirstProductAtTheTop() {
        val main = openCatalogue("Clothing", "Dresses")
        // The expected first prices come straight from the backend's catalogue: the minimum for
        // price_asc and the maximum for price_desc, over the women's dresses.
        val prices = backend.state.shop.catalog.products.filter { it.category() == "clothing/dresses" && it.gender() == "women" }.map { it.price() }
        for ((sort, price) in listOf("price_asc" to prices.min(), "price_desc" to prices.max())) {
            main.tap("Sorting")
            main.tap(if (sort == "price_asc") "Cheaper first" else "Dearer first", main.overlay())
            // `any` rather than `last` is used, since a later request, such as one for filters,
            // may follow the sorted listing's request.
            ScreenDriver.await("the listing sorted $sort") { backend.requests().any { it.query()["sort"] == sort } && main.products().first().priceInfo?.price?.value == price }
            ScreenDriver.settle(300)
            // The first visible position is used as an index into the products, so the product
            // with the expected price must sit at the top of the scrolled list.
            val shown = (main.top().findViewById<RecyclerView>(R.id.catalogList).layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            assertEquals(price, main.products()[shown].priceInfo?.price?.value)
        }
    }

    @Test
    fun loadsTheNextPageAsTheListScrolls() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.tap("Shoes")
        // the category screen's search field lists the whole catalogue
        main.top().findViewById<View>(R.id.searchField).performClick()
        // a page holds 50 products; the next is asked for as the list comes near its end
        ScreenDriver.await("the first page") { main.products().size >= 50 }
        val list = main.top().findViewById<RecyclerView>(R.id.catalogList)
        // Scrolling to the last item brings the list near its end, which triggers the request for
        // page 2.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The second page is complete once the listing holds every product the shop has.
        ScreenDriver.await("the second page") { main.products().size == backend.state.shop.products.size }
        // Exactly two product requests, for pages "1" and "2", are allowed; a repeated page
        // request would fail this.
        assertEquals(listOf("1", "2"), backend.requests().filter { "/products/" in it.path() }.map { it.query()["page"] })
    }

    @Test
    fun searchesBySuggestionAndFindsTheQueryInTheHistory() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.tap("Search")
        // the gender's brands show before anything is typed
        ScreenDriver.await("the brands") { main.top().find("Northway") != null }
        main.top().findViewById<EditText>(R.id.searchInput).setText("tra")
        // the suggestions are asked for once the typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Taps the suggestion that the paused typing brought up.
        main.tap("trail runner")
        // Three found entries that all carry one label, so the set below holds a single name.
        ScreenDriver.await("the products found") { main.found().size == 3 }
        assertEquals(setOf("Trail runner"), main.found().map { it.label }.toSet())
        // A guest's search goes to the women's catalogue, and the query sent is the suggestion's
        // text, not the typed "tra".
        assertEquals("trail runner", backend.requests().last { it.path().endsWith("search/catalog/women") }.query()["query"])

        // back to the catalogue, and the search opened again offers the queries searched before
        // (the history kept in the database)
        main.onBackPressedDispatcher.onBackPressed()
        // The search screen has left the top once its input can no longer be found there.
        ScreenDriver.await("the catalogue") { main.top().findViewById<View>(R.id.searchInput) == null }
        main.tap("Search")
        // The reopened, empty search shows the recent-searches section instead of the brands.
        assertEquals("Recent searches", main.top().findViewById<TextView>(R.id.sectionTitle).awaitText("Recent searches"))
        main.tap("trail runner")
        ScreenDriver.await("the products found again") { main.found().size == 3 }
    }

    @Test
    fun recentSearchesComeNewestFirst() {
        val main = openCatalogue("Search")
        val input = main.top().findViewById<EditText>(R.id.searchInput)
        for (query in listOf("puffer jacket", "velloria bag")) {
            input.setText(query)
            // The keyboard's search action submits each query, which adds it to the history.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            ScreenDriver.await("the search for $query") { backend.requests().any { it.query()["query"] == query } }
        }
        // Clearing the input brings back the section of recent searches.
        input.setText("")
        val rows = main.top().findViewById<RecyclerView>(R.id.rowsList).adapter as SearchRowAdapter
        ScreenDriver.await("the recent searches") { main.top().findViewById<TextView>(R.id.sectionTitle).text.toString() == main.getString(R.string.search_recent) }
        // The newer query comes first.
        assertEquals(listOf("velloria bag", "puffer jacket"), rows.rows.map { it.toString() })
    }

    @Test
    fun theCataloguesGenderSwitchChoosesTheGenderSearched() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        // The catalogue's Men switch carries over to the search, whose request path then ends in
        // "men".
        main.tap("Men")
        main.tap("Search")
        main.top().findViewById<EditText>(R.id.searchInput).setText("tra")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        main.tap("trail sneakers")
        ScreenDriver.await("the products found") { main.found().size == 2 }
        assertEquals(setOf("Trail sneakers"), main.found().map { it.label }.toSet())
        assertEquals("trail sneakers", backend.requests().last { it.path().endsWith("search/catalog/men") }.query()["query"])
    }

    @Test
    fun aSearchWithNoResultShowsTheEmptyState() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.tap("Search")
        val input = main.top().findViewById<EditText>(R.id.searchInput)
        input.setText("zebra")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ScreenDriver.await("the search") { backend.requests().any { it.query()["query"] == "zebra" && it.path().endsWith("search/catalog/women") } }
        // Awaited before the adapter is read, so the zero count below is the finished result and
        // not a list still loading.
        ScreenDriver.await("the empty state") { main.top().findViewById<View>(R.id.emptyText).isShown }
        assertEquals(0, main.found().size)
        assertEquals(main.getString(R.string.search_empty), main.top().findViewById<TextView>(R.id.emptyText).text.toString())
    }

    /** The products the search screen found. */
    private fun NavigationActivity.found(): List<ProductEntity> =
        (top().findViewById<RecyclerView>(R.id.resultsList).adapter as ProductListAdapter).snapshot().items

    @Test
    fun aScannedArticleOpensItsProduct() {
        val main = ScreenDriver.openMainAsGuest()
        scan(main, "https://www.shop.example/scan?article=SK-015&shop=store-central")
        // The product card is pushed onto the fragments of tab 1 rather than shown in the
        // catalogue container.
        ScreenDriver.await("the product card") { main.pagerAdapter.fragmentManagerFor(1)?.fragments?.lastOrNull() is ProductInfoFragment }
        val card = main.pagerAdapter.fragmentManagerFor(1)!!.fragments.last()
        // The card gets the product under "product_entity", and its article is the one taken from
        // the scanned link.
        assertEquals("SK-015", BundleCompat.getParcelable(card.requireArguments(), "product_entity", ProductEntity::class.java)?.article)
        // The article is looked up through its own endpoint, with the article as the query value.
        assertEquals("SK-015", backend.requests().last { it.path().endsWith("shopping/product/card/article") }.query()["article"])
    }

    @Test
    fun anArticleTheShopDoesNotKnowSaysSo() {
        val main = ScreenDriver.openMainAsGuest()
        // This link carries an article but no `shop` parameter.
        scan(main, "https://www.shop.example/scan?article=XX-000")
        ScreenDriver.await("the message") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.product_not_found_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // No card is pushed for an unknown article; only the message dialog appears.
        assertEquals(false, main.pagerAdapter.fragmentManagerFor(1)!!.fragments.any { it is ProductInfoFragment })
    }

    @Test
    fun refusedCameraLeadsToTheAppsSettings() {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.top().findViewById<View>(R.id.scanButton).performClick()
        val scanner = ScreenDriver.open<BarcodeScannerActivity>(ScreenDriver.nextStarted())
        // The scanner asks for the camera as soon as it opens, because the permission was not
        // granted beforehand.
        val request = shadowOf(scanner).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The refusal is delivered by hand, as the host shows no system permission dialog.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ScreenDriver.await("the explanation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ScreenDriver.settle(300)
        val settings = ScreenDriver.nextStarted()
        // The dialog's positive button opens this app's details page in the system settings and
        // then finishes the scanner.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:ua.callelix.intertop", settings.dataString)
        assertEquals(true, scanner.isFinishing)
    }

    /** Opens the scanner from the catalogue tab and hands [code] to its analyser; its result goes back to [main]. */
    private fun scan(main: NavigationActivity, code: String) {
        // Granting the camera first keeps the scanner from making the permission request that the
        // refusal test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        main.click(R.id.shopping)
        main.top().findViewById<View>(R.id.scanButton).performClick()
        val intent = ScreenDriver.nextStarted()
        val scanner = ScreenDriver.open<BarcodeScannerActivity>(intent)
        // The use case is read inside `runCatching` because accessing it fails until the scanner
        // has set it up.
        ScreenDriver.await("the camera's analysis") { runCatching { scanner.analysisUseCase }.isSuccess }
        // The analyser is driven by hand with one blank frame and the stub reader; no camera ever
        // runs.
        ScanAnalyzer(0, scanner, Scanner(code)).analyze(Frame())
        ScreenDriver.await("the scanner to finish") { scanner.isFinishing }
        // The scanner's result intent is handed back to the main activity, as the system would do
        // once the scanner finishes.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
    }

    /** The camera's frame: a blank YUV image (the camera is a device the host lacks). */
    private class Frame : ImageProxy {
        /**
         * A 640 by 480 YUV_420_888 image with zero timestamp, transform and scaling mode.
         */
        private val media = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 640
            override fun getHeight() = 480
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // Y at full size, U and V at half size each way
            override fun getPlanes(): Array<Plane> = arrayOf(plane(640, 640 * 480), plane(320, 320 * 240), plane(320, 320 * 240))
            override fun close() {}
        }

        /**
         * Each plane is a direct, zero-filled buffer of `size` bytes; a pixel stride of 1 means
         * one byte per sample.
         */
        private fun plane(stride: Int, size: Int) = object : Image.Plane() {
            private val buffer = ByteBuffer.allocateDirect(size)
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = buffer
        }
        /**
         * Starts as the whole frame; `setCropRect(null)` keeps the previous rectangle.
         */
        private var crop = Rect(0, 0, 640, 480)
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = 480
        override fun getWidth() = 640
        /**
         * The proxy's own planes are empty, so anything that reads pixels has to go through
         * `getImage()`.
         */
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage(): Image = media
        /**
         * No rotation and no tags; EXIF population adds nothing.
         */
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    /** ML Kit's reader, whose model does not run on the host: it reads [code] from every frame. */
    private class Scanner(val code: String) : BarcodeScanner {
        /**
         * Every `process` overload answers alike, so the result does not depend on which input
         * form the analyser uses.
         */
        override fun process(image: InputImage): Task<List<Barcode>> = read()
        override fun process(image: MlImage): Task<List<Barcode>> = read()
        override fun process(bitmap: Bitmap, rotation: Int): Task<List<Barcode>> = read()
        override fun process(image: Image, rotation: Int): Task<List<Barcode>> = read()
        override fun process(image: Image, rotation: Int, matrix: Matrix): Task<List<Barcode>> = read()
        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int): Task<List<Barcode>> = read()
        /**
         * An already completed task holding one barcode, so its listeners get the code without any
         * waiting.
         */
        private fun read(): Task<List<Barcode>> = Tasks.forResult(listOf(Barcode(Source(code))))
        override fun close() {}
        override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING
        override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    }

    /**
     * A QR code of type URL whose raw and display values are both `code`. Every structured field
     * is null, so only the raw text carries data.
     */
    private class Source(val code: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_URL
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = code
        override fun getRawValue() = code
        /**
         * The raw bytes are the code's bytes in Kotlin's default UTF-8.
         */
        override fun getRawBytes() = code.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }

    /** The guest's catalogue tab, through the controls that show [taps]. */
    private fun openCatalogue(vararg taps: String): NavigationActivity {
        // Each entry of `taps` is tapped in order on whatever screen is on top at that moment.
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        taps.forEach { main.tap(it) }
        return main
    }

    /** The women's sneakers from the catalogue tab. */
    private fun openSneakers(): NavigationActivity {
        val main = ScreenDriver.openMainAsGuest()
        main.click(R.id.shopping)
        main.tap("Shoes")
        main.tap("Sneakers")
        main.assertListing("shopping/products/shoes/women/sneakers", "Trail runner", "Canvas sneakers", "Court sneakers", "Knit runner", "Platform sneakers")
        return main
    }

    /** The screen shown over the tabs (filters, sort orders). */
    private fun NavigationActivity.overlay(): View {
        var shown: View? = null
        // Waits for a fragment in the `overlay` container to have a view, then returns that view.
        ScreenDriver.await("a screen over the tabs") { supportFragmentManager.findFragmentById(R.id.overlay)?.view?.also { shown = it } != null }
        return shown!!
    }

    /** Ticks [label] in the choice dialog shown and confirms it. */
    private fun choose(label: String) {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val list = dialog.listView
        // Lets the dialog's list lay out its rows before they are looked up.
        ScreenDriver.settle(300)
        // The row is matched by the `toString` of its adapter item; a missing label throws
        // `NoSuchElementException`.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ScreenDriver.settle(300)
    }

    /**
     * Depth-first pre-order: a view comes first, then each child's subtree in child order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun TextView.awaitText(text: String): String {
        // Settles until the text equals `text`; the caller gets the final text either way.
        ScreenDriver.settle { this.text.toString() == text }
        return this.text.toString()
    }

    /**
     * The last listing request, leaving out the filter-count requests. `substringAfter('/')` drops
     * the leading slash, so "/shopping/products/…" becomes "shopping/products/…".
     */
    private fun lastListing() = backend.requests().last { "/products/" in it.path() && "/filters/" !in it.path() }.path().substringAfter('/')

    /** The screen on top of the catalogue tab. */
    private fun NavigationActivity.top(): View = view<ViewGroup>(R.id.catalogContainer).let { it.getChildAt(it.childCount - 1) }

    /** Taps the control that shows [text] on the tab's top screen. */
    private fun NavigationActivity.tap(text: String, root: View? = null) {
        var found: View? = null
        // `root` lets a tap target an overlay instead of the top screen.
        ScreenDriver.await("\"$text\" to show") { (root ?: top()).find(text).also { found = it } != null }
        var target = found
        // Climbs to the first ancestor that has a click listener. A tab's `TabView` counts as a
        // target too, because tabs handle clicks without one. If none is found, the found view
        // itself is clicked.
        while (target != null && !target.hasOnClickListeners() && target.javaClass.simpleName != "TabView") target = target.parent as? View
        (target ?: found)!!.performClick()
        ScreenDriver.settle(300)
    }

    /** The listing on top comes to hold the products of these names (the colours of each), asked for at [path]. */
    private fun NavigationActivity.assertListing(path: String, vararg names: String) {
        // Settles until the set of labels matches, then asserts it again, so a listing that never
        // matches fails with its real labels.
        ScreenDriver.settle { products().map { it.label }.toSet() == names.toSet() }
        assertEquals(names.toSet(), products().map { it.label }.toSet())
        assertEquals(path, lastListing())
    }

    /**
     * The adapter's snapshot, taken once the rows on screen agree with it.
     */
    private fun NavigationActivity.products(): List<ProductEntity> {
        var items = emptyList<ProductEntity>()
        ScreenDriver.await("the listing's products") {
            val list = top().findViewById<RecyclerView>(R.id.catalogList)
            // The titles of the rows currently laid out; rows without a `titleLabel`, such as
            // headers, are skipped.
            val shown = (0 until (list?.childCount ?: 0)).mapNotNull { list!!.getChildAt(it).findViewById<TextView>(R.id.titleLabel)?.text?.toString() }
            // The list's ConcatAdapter must hold exactly one ProductListAdapter; `single()` throws
            // otherwise.
            items = (list?.adapter as? ConcatAdapter)?.adapters?.filterIsInstance<ProductListAdapter>()?.single()?.snapshot()?.items.orEmpty()
            // Ready once some rows show, every shown title is among the adapter's items, and no
            // progress view is visible, so a half-loaded page is never returned.
            shown.isNotEmpty() && items.map { it.label }.containsAll(shown) && top().findViewById<View>(R.id.progress)?.isShown != true
        }
        return items
    }
}
