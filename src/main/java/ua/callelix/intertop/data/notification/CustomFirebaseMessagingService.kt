/*
 * Turns incoming FCM pushes into system notifications and forwards refreshed FCM tokens. For each
 * message it first reports delivery for any message_id on a background coroutine. It then shows a
 * notification from the notification payload if there is one, and otherwise from the data payload
 * according to its category: either a text or picture notification, or a custom layout listing up
 * to three products. Each shown notification opens SystemActivity with the message id and, when
 * given, the link, and takes a new id from NotificationHelper's shared counter. Delivery reports
 * and token registration share one SupervisorJob, which onDestroy completes rather than cancels.
 */
package ua.callelix.intertop.data.notification

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.splash.SystemActivity
import unnamed.ButtonTypeToken
import unnamed.DeliveryBitmapDecoder
import unnamed.JsonConfigBuilder
import unnamed.ListingMode
import unnamed.ProductItem
import unnamed.ProductTypeToken
import unnamed.RemoteDataSource2
import unnamed.SearchResultsView
import unnamed.UserRepository
import java.lang.reflect.Type

/** Клас для отримування повідомлень пуш */
class CustomFirebaseMessagingService : FirebaseMessagingService() {

    /** Об*єкт UserRepository з DI */
    val appPreferences: UserRepository by inject()

    /** Об*єкт RemoteDataSource2 з DI */
    private val deliveryTracker: RemoteDataSource2 by inject()

    /** Об*єкт SearchResultsView з DI */
    private val notificationState: SearchResultsView by inject()

    /** Job для корутин сервісу */
    private val job = SupervisorJob()

    /**
     * Completing the job lets delivery reports and token registration still running when the
     * service goes away finish.
     */
    override fun onDestroy() {
        job.complete()
        super.onDestroy()
    }

    /**
     * Метод обробки отриманого повідомлення.
     *
     * Якщо відставленно notification повідомлення, то сповіщення формується з його title, body та link.
     *
     * Якщо відставленно data повідомлення, то повідомлення треба обробити ручками. Залежно від
     * "category" формується повідомлення DEFAULT або PRODUCT_LISTING.
     * @param remoteMessage отримане повідомлення
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        with(remoteMessage) {
            // Pushes carrying the af-uinstall-tracking key end here, before any delivery report or
            // notification, so they stay silent.
            if(data.containsKey("af-uinstall-tracking")) return
            // Read once for the delivery report and the notification-payload intent; the data
            // branches read the same key again into their own local.
            val messageId = data["message_id"]

            // The report runs without being awaited and, because the scope has no dispatcher, on
            // Dispatchers.Default; it overlaps with building the notification below, and a message
            // without message_id sends nothing.
            CoroutineScope(job).launch {
                messageId?.let {
                    deliveryTracker.updateCredentials(messageId = messageId, status = "delivered")
                }
            }

            // A notification payload takes precedence: this branch always returns, so a category
            // in the data map is never looked at when both are present.
            notification?.let {
                val notificationBody = it.body
                val notificationTitle = it.title
                val link = it.link

                // Either title or body is enough; with both null nothing is shown, yet the return
                // below still skips the data branch.
                if (notificationTitle != null || notificationBody != null) {
                    // Called only when a notification is about to be posted, before it is built.
                    notificationState.receivedNotification()

                    val intent = Intent(this@CustomFirebaseMessagingService, SystemActivity::class.java)
                    intent.putExtra("key_message_id", messageId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    // The payload link goes into the intent as is and may be null, in which case
                    // SystemActivity gets no data URI.
                    intent.data = link

                    // The current time as request code gives each notification its own
                    // PendingIntent, so one tap does not reuse another's extras; toInt keeps only
                    // the low 32 bits. FLAG_ONE_SHOT lets it fire once, and a mutability flag such
                    // as FLAG_IMMUTABLE is required from Android 12.
                    val pendingIntent = PendingIntent.getActivity(this@CustomFirebaseMessagingService,
                        System.currentTimeMillis().toInt(), intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                    // largeIcon is null here, so buildNotification keeps the BigTextStyle with the
                    // body as expandable text.
                    NotificationHelper.NotificationFactory.buildNotification(service = this@CustomFirebaseMessagingService,
                        title = notificationTitle, body = notificationBody, largeIcon = null).apply {
                        setContentIntent(pendingIntent)
                        // getNotificationManager also makes sure the channel exists on Android O
                        // and later; incrementAndGet gives a new id each time, so earlier
                        // notifications are not replaced while the process lives.
                        NotificationHelper.NotificationFactory.getNotificationManager(service = this@CustomFirebaseMessagingService,).notify(
                            NotificationHelper.notificationIdCounter.incrementAndGet(), this.build())
                    }
                }
                return
            }

            // A missing category, or one matching neither label, shows nothing; the delivery
            // report above has still been sent.
            data["category"]?.let {
                when (it) {
                    ListingMode.DEFAULT.label -> {
                        val title = data["title"]
                        val body = data["body"]
                        // Unlike the product branch, this one always sets the link as intent data,
                        // using an empty string when the key is absent.
                        val link = data["link"] ?: ""
                        val image = data["image"]
                        val messageId = data["message_id"]

                        // Same rule as the notification payload: title or body suffices, and with
                        // both absent the method returns without showing anything.
                        if (title != null || body != null) {
                            notificationState.receivedNotification()

                            val intent = Intent(this@CustomFirebaseMessagingService, SystemActivity::class.java)
                            intent.putExtra("key_message_id", messageId)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                            intent.putExtra("key_notification_intent_data_image", image)
                            intent.data = link.toUri()

                            val pendingIntent = PendingIntent.getActivity(this@CustomFirebaseMessagingService,
                                System.currentTimeMillis().toInt(), intent,
                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                            // A non-null image is decoded synchronously on the thread running
                            // onMessageReceived and becomes both the large icon and the big
                            // picture; without one the notification stays text only.
                            val largeIcon =
                                if (image != null) DeliveryBitmapDecoder.decode(uri = image)
                                else null

                            NotificationHelper.NotificationFactory
                                .buildNotification(this@CustomFirebaseMessagingService, title, body, largeIcon).apply {
                                    setContentIntent(pendingIntent)
                                    NotificationHelper.NotificationFactory.getNotificationManager(
                                        this@CustomFirebaseMessagingService,
                                    ).notify(NotificationHelper.notificationIdCounter.incrementAndGet(), this.build())
                                }
                        } else return
                    }

                    ListingMode.PRODUCT_LISTING.label -> {
                        val title = data["title"]
                        val body = data["body"]
                        val link = data["link"] ?: ""
                        val image = data["image"]
                        // Missing buttons or products become empty strings so Gson always receives
                        // text; a null products result is then turned into an empty list.
                        val buttons = data["buttons"] ?: ""
                        val products = data["products"] ?: ""
                        val messageId = data["message_id"]

                        if (title != null || body != null) {
                            notificationState.receivedNotification()
                            Log.d("FirebaseMessaging", "buttons $buttons")
                            Log.d("FirebaseMessaging", "products $products")
                            var item: List<ProductItem> = listOf()
                            val gson: Gson = JsonConfigBuilder().build()
                            // Buttons are parsed first, so malformed buttons JSON throws before
                            // products are read; item then stays empty and the product row is
                            // hidden. Only JsonParseException is caught.
                            try {
                                val typeLocal: Type = ButtonTypeToken().type
                                val result: List<*>? = gson.fromJson(buttons, typeLocal)

                                val typeLocal2: Type = ProductTypeToken().type
                                item = gson.fromJson<List<ProductItem>>(products, typeLocal2) ?: listOf()
                            } catch (e: JsonParseException) {
                            }

                            // RemoteViews with the title and body
                            val expandedRemoteView = RemoteViews(packageName, R.layout.notification_home_expanded)
                            expandedRemoteView.setTextViewText(R.id.title, title)

                            // A null or empty body hides its view instead of leaving a blank line
                            // under the title.
                            if (body?.isNotEmpty() == true) expandedRemoteView.setTextViewText(R.id.body, body)
                            else expandedRemoteView.setViewVisibility(R.id.body, GONE)

                            // RemoteViews with the title and up to three products
                            val remoteView = RemoteViews(packageName, R.layout.notification_home_small)
                            remoteView.setTextViewText(R.id.title20, title)

                            val intent = Intent(this@CustomFirebaseMessagingService, SystemActivity::class.java)
                            intent.putExtra("key_message_id", messageId)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                            intent.putExtra("key_notification_intent_data_image", image)
                            // Intent data is set only for a non-empty link, so without one
                            // SystemActivity starts with no URI.
                            if (link.isNotEmpty()) intent.data = link.toUri()

                            val pendingIntent = PendingIntent.getActivity(this@CustomFirebaseMessagingService,
                                System.currentTimeMillis().toInt(), intent,
                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                            // Decodes each product image separately; a product without an image
                            // passes a null bitmap to its image view.
                            fun getImageBitmap(item: ProductItem) =
                                if (item.image != null) DeliveryBitmapDecoder.decode(uri = item.image!!)
                                else null

                            // Only the first three products are shown. With 5 products, indices 0
                            // to 2 fill item1 to item3 and the rest are dropped; with 2, the item3
                            // views keep their layout defaults. No products hides the item1
                            // container.
                            if (item.isEmpty()) remoteView.setViewVisibility(R.id.itemView1, GONE)
                            else {
                                remoteView.setViewVisibility(R.id.itemView1, VISIBLE)
                                // Each further product fills its own item views
                                remoteView.setImageViewBitmap(R.id.itemImageView_item1, getImageBitmap(item = item[0]))
                                remoteView.setTextViewText(R.id.itemTitle_item1, item[0].title)
                                remoteView.setTextViewText(R.id.itemPrice_item1, item[0].price)
                                remoteView.setTextViewText(R.id.itemOldPrice_item1, item[0].oldPrice)

                                if (item.size > 1) {
                                    remoteView.setImageViewBitmap(R.id.itemImageView_item2, getImageBitmap(item = item[1]))
                                    remoteView.setTextViewText(R.id.itemTitle_item2, item[1].title)
                                    remoteView.setTextViewText(R.id.itemPrice_item2, item[1].price)
                                    remoteView.setTextViewText(R.id.itemOldPrice_item2, item[1].oldPrice)
                                }
                                if (item.size > 2) {
                                    remoteView.setImageViewBitmap(R.id.itemImageView_item3, getImageBitmap(item = item[2]))
                                    remoteView.setTextViewText(R.id.itemTitle_item3, item[2].title)
                                    remoteView.setTextViewText(R.id.itemPrice_item3, item[2].price)
                                    remoteView.setTextViewText(R.id.itemOldPrice_item3, item[2].oldPrice)
                                }
                            }

                            // Built directly instead of through buildNotification because it uses
                            // custom views; DecoratedCustomViewStyle keeps the system header, icon
                            // and sub text around them.
                            NotificationCompat.Builder(applicationContext, getString(R.string.default_notification_channel_id))
                                .setSmallIcon(R.drawable.ic_notification_icon_24dp)
                                .setColor(ContextCompat.getColor(this@CustomFirebaseMessagingService, R.color.white))
                                .setSubText(getString(R.string.notification_description))
                                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                .apply {
                                    // Set the custom layout to Notification
                                    setCustomContentView(expandedRemoteView)
                                    // The title-and-body layout is the collapsed content, and the
                                    // product layout is shown only when the notification is
                                    // expanded.
                                    setCustomBigContentView(remoteView)
                                    setAutoCancel(true)
                                    setContentIntent(pendingIntent)

                                    // notify runs inside apply, so build() picks up every setting
                                    // made above; the channel is ensured first, as in the other
                                    // branches.
                                    NotificationHelper.NotificationFactory.getNotificationManager(
                                        this@CustomFirebaseMessagingService,
                                    ).notify(NotificationHelper.notificationIdCounter.incrementAndGet(), this.build())
                                }
                        } else return
                    }

                    else -> return
                }
            }
        }
    }

    /**
     * Метод обробки зміненого Firebase Cloud Messaging token.
     * @param token новий токен FCM
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token goes to AppsFlyer first, then to the server on the service job. A
        // registration still pending finishes after the service is destroyed.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

        // TokenRefreshCoroutine gets the token and this service inside the launched coroutine, on
        // Dispatchers.Default, and onNewToken returns without waiting for it.
        CoroutineScope(job).launch {
            TokenRefreshCoroutine(token = token, service = this@CustomFirebaseMessagingService)
        }
    }
}
