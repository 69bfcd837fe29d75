/*
 * Drives the app's FCM messaging service directly with RemoteMessages built from bundles. It runs
 * under HostRunner, so MainApplication and Koin start as on a device. Each outcome is checked in
 * two places: Robolectric's shadow NotificationManager for what was shown, and the backend's
 * recorded requests and notice state for what was reported. Reports arrive asynchronously, so the
 * tests poll with ScreenDriver.await instead of asserting at once. Every test begins with a reset
 * backend holding one new user and a single greeting notice, whose id the messages carry.
 */
package ua.callelix.intertop.data.notification

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.State
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * Push messages as Firebase Cloud Messaging hands them to the app: the system starts the app's
 * messaging service and passes it each message (here a RemoteMessage made from the bundle FCM
 * sends); what the service shows and what it reports reach the notification manager and the
 * backend stand-in.
 */
@RunWith(HostRunner::class)
class PushMessagesTest {
    /**
     * Initializers run in order for each test instance: the backend is reset first, then the user
     * and notice are taken from that reset state.
     */
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42" }
    /** The notice the shop greets a new user with; its push carries its id. */
    private val notice = backend.state.notices.values.single()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    /**
     * Each test's application starts Koin again, and Koin refuses to start while an earlier
     * context is still running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun notificationIsShownReportedDeliveredAndOpensTheSplashWhichReportsItOpened() {
        // The gcm.n.* keys form FCM's notification payload, and gcm.n.e set to 1 marks the bundle
        // as carrying one.
        receive(
            "message_id" to notice.id,
            "gcm.n.e" to "1", "gcm.n.title" to "Spring sale", "gcm.n.body" to "Up to 50% off boots",
            "gcm.n.link" to "https://www.shop.example/deals",
        )

        ScreenDriver.await("the delivery report") { status() == "delivered" }
        // single also fails if the message was shown twice.
        val shown = notifications().single()
        assertEquals("Spring sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Up to 50% off boots", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the user taps it: the system starts the activity its intent names
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SystemActivity::class.java.name, tap.component?.className)
        assertEquals("https://www.shop.example/deals", tap.dataString)
        // Launching SystemActivity with that intent acts as the tap. The opened report is then
        // awaited on the notice.
        Robolectric.buildActivity(SystemActivity::class.java, tap).setup()
        ScreenDriver.await("the opened report") { status() == "opened" }
    }

    @Test
    fun deliveryIsReportedWhenTheSystemStopsTheServiceRightAfterTheMessage() {
        // The service is created and destroyed right after the message, so the delivery report
        // must still reach the backend once the service is gone.
        val started = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create()
        // The bundle holds only message_id, so nothing here asks for a notification to be shown.
        started.get().onMessageReceived(RemoteMessage(Bundle().apply { putString("message_id", notice.id) }))
        started.destroy()

        ScreenDriver.await("the delivery report") { status() == "delivered" }
    }

    @Test
    fun uninstallTrackingMessageIsNeitherReportedNorShown() {
        // This message carries af-uinstall-tracking, so it must produce neither a report nor a
        // notification.
        receive("message_id" to notice.id, "af-uinstall-tracking" to "true", "gcm.n.e" to "1", "gcm.n.title" to "Spring sale")
        // a later message is reported; the first one never was
        val later = backend.state.notify(user, "news", "text", "New arrivals", "", "https://www.shop.example/new")
        // Waiting for the second message's report gives the first one the same time to be
        // reported, so its null status afterwards means it was skipped.
        receive("message_id" to later.id, "gcm.n.e" to "1", "gcm.n.title" to "New arrivals")
        ScreenDriver.await("the later message's report") { status(later) == "delivered" }

        // status() reads the greeting notice, which the tracking message carried.
        assertEquals(null, status())
        assertEquals(listOf("New arrivals"), notifications().map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
    }

    @Test
    fun defaultDataMessageShowsThePictureFetchedFromTheShop() {
        // A data-only message of category Default, whose image URL points at the backend so the
        // fetch shows up in its requests.
        receive(
            "message_id" to notice.id, "category" to "Default", "title" to "Spring sale", "body" to "Up to 50% off",
            "link" to "https://www.shop.example/deals", "image" to backend.baseUrl() + "images/spring.png",
        )

        ScreenDriver.await("the notification") { notifications().isNotEmpty() }
        val picture = notifications().single().extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
        // Only the size of the bitmap carried as the big picture is checked.
        assertEquals(64 to 64, picture.width to picture.height)
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "images/spring.png" })
    }

    @Test
    fun defaultDataMessageWhosePictureCannotBeFetchedShowsItsText() {
        // The image path is one the backend does not serve. The notification must still appear,
        // with no picture and with its body as big text.
        receive(
            "message_id" to notice.id, "category" to "Default", "title" to "Spring sale", "body" to "Up to 50% off",
            "image" to backend.baseUrl() + "missing/spring.png",
        )

        ScreenDriver.await("the notification") { notifications().isNotEmpty() }
        val shown = notifications().single()
        assertEquals(null, shown.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java))
        assertEquals("Up to 50% off", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    }

    @Test
    fun productListingDataMessageShowsUpToThreeProducts() {
        // Builds a JSON array of four products whose texts come from the index. Product 2, for
        // example, gets title "Boots 2", price "299 UAH" and old price "250 UAH".
        val products = (1..4).joinToString(",", "[", "]") {
            """{"image":"${backend.baseUrl()}images/boots$it.png","title":"Boots $it","price":"${it}99 UAH","oldPrice":"${it}50 UAH"}"""
        }
        receive(
            "message_id" to notice.id, "category" to "ProductsListing", "title" to "For you", "body" to "",
            "link" to "https://www.shop.example/deals", "buttons" to "[]", "products" to products,
        )

        ScreenDriver.await("the notification") { notifications().isNotEmpty() }
        val shown = notifications().single()
        // RemoteViews.apply inflates the notification's custom layouts into real views, so their
        // ids can be looked up: contentView is the collapsed one, bigContentView the expanded one.
        val collapsed = shown.contentView.apply(app, FrameLayout(app))
        assertEquals("For you", collapsed.findViewById<TextView>(R.id.title).text.toString())
        // The body field was empty, so the collapsed layout hides the body view.
        assertEquals(View.GONE, collapsed.findViewById<View>(R.id.body).visibility)
        val expanded = shown.bigContentView.apply(app, FrameLayout(app))
        assertEquals("For you", expanded.findViewById<TextView>(R.id.title20).text.toString())
        // Only three product slots exist; the texts must fill slots 1 to 3 in the array's order.
        assertEquals(
            listOf("Boots 1", "199 UAH", "150 UAH", "Boots 2", "299 UAH", "250 UAH", "Boots 3", "399 UAH", "350 UAH"),
            listOf(
                R.id.itemTitle_item1, R.id.itemPrice_item1, R.id.itemOldPrice_item1,
                R.id.itemTitle_item2, R.id.itemPrice_item2, R.id.itemOldPrice_item2,
                R.id.itemTitle_item3, R.id.itemPrice_item3, R.id.itemOldPrice_item3,
            ).map { expanded.findViewById<TextView>(it).text.toString() },
        )
        // the three shown products' pictures came from the shop; the fourth is left out
        assertEquals(listOf("images/boots1.png", "images/boots2.png", "images/boots3.png"),
            backend.requests().map { it.path() }.filter { it.startsWith("images/") })
    }

    @Test
    fun productListingWithoutProductsHidesTheProductRow() {
        // No products key is sent at all.
        receive("message_id" to notice.id, "category" to "ProductsListing", "title" to "For you", "body" to "Our picks")

        ScreenDriver.await("the notification") { notifications().isNotEmpty() }
        val expanded = notifications().single().bigContentView.apply(app, FrameLayout(app))
        assertEquals(View.GONE, expanded.findViewById<View>(R.id.itemView1).visibility)
    }

    @Test
    fun newTokenIsRegisteredForTheSignedInDevice() {
        // Signs in through the app's own screens, so the app holds a user token before the new FCM
        // token arrives.
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfEmail, "olena@example.com")
        signIn.auth.type(R.id.tfPassword, "Secret-42")
        signIn.auth.click(R.id.btnSignIn)
        signIn.next()

        service().onNewToken("fcm-token-2")

        // Polls the backend's device table until this device's entry holds the new token.
        ScreenDriver.await("the device's registration") { device() == "fcm-token-2" }
    }

    /** The messaging service as the system starts it for FCM. */
    private fun service(): CustomFirebaseMessagingService =
        Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()

    /** FCM's message (its data, and "gcm.n.*" keys for a notification payload) handed to the service. */
    private fun receive(vararg fields: Pair<String, String>) {
        // Every field goes in as a string, as in FCM's data bundle.
        val bundle = Bundle().apply { fields.forEach { (key, value) -> putString(key, value) } }
        // Each call builds and creates a new service instance, as the system may do for each
        // message.
        service().onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * The shadow lists every notification posted through the manager so far.
     */
    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Read while holding backend.state's monitor, the lock every read of backend state here takes.
     */
    private fun status(of: State.Notice = notice): String? = synchronized(backend.state) { of.status }

    private fun device(): String? = synchronized(backend.state) { backend.state.devices[DEVICE_ID] }

    private companion object {
        /**
         * The same id is set as ANDROID_ID in init and looked up in the backend's device table.
         */
        const val DEVICE_ID = "5f0c2a7e9d1b3c44"
    }
}
