/*
 * Builds the standard text or picture notifications for the messaging service and returns the
 * NotificationManager with the default channel in place. The service calls buildNotification, sets
 * the content intent, and then calls getNotificationManager and notify with an id from the shared
 * counter.
 */
package ua.callelix.intertop.data.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R
import java.util.concurrent.atomic.AtomicInteger

class NotificationHelper protected constructor() : ContextWrapper(null) {
    companion object {
        /**
         * incrementAndGet makes the first id 1 and keeps ids distinct across threads; the counter
         * starts over at 0 in each new process.
         */
        val notificationIdCounter = AtomicInteger(0)  // Atomic counter to generate unique notification IDs
    }

    object NotificationFactory {

        fun buildNotification(
            service: CustomFirebaseMessagingService,
            title: String?, body: String?, largeIcon: Bitmap?
        ): NotificationCompat.Builder {
            // The channel id here must match the one getNotificationManager creates; both are read
            // from default_notification_channel_id.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(service.applicationContext, service.getString(R.string.default_notification_channel_id))
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification_icon_24dp)
                .setColor(ContextCompat.getColor(service, R.color.white))
                .setSubText(service.getString(R.string.notification_description))

            // BigTextStyle lets a long body expand; setStyle replaces it below when a picture is
            // given, so only one style applies.
            val bitStyle: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
            bitStyle.bigText(body)
            builder.setStyle(bitStyle)

            if (largeIcon != null) {
                val bigStyle: NotificationCompat.BigPictureStyle = NotificationCompat.BigPictureStyle()
                bigStyle.bigPicture(largeIcon)
                // Clearing the big large icon keeps the picture from showing twice when expanded;
                // the cast selects the Bitmap overload.
                bigStyle.bigLargeIcon(null as Bitmap?)
                builder.setLargeIcon(largeIcon)
                builder.setStyle(bigStyle)
            }

            builder.setAutoCancel(true)
            return builder
        }

        fun getNotificationManager(service: CustomFirebaseMessagingService): NotificationManager {
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            /** Since android Oreo notification channel is needed. */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id doubles as its user-visible name; re-creating a channel with an
                // existing id on every call leaves the user's changes to it in place.
                val channel = NotificationChannel(service.getString(R.string.default_notification_channel_id),
                    service.getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.lightColor = ContextCompat.getColor(service, R.color.intertop_main_brand_color)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(channel)
            }
            return notificationManager
        }
    }
}
