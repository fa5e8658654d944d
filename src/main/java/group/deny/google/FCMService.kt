/*
 * Firebase messaging service that turns incoming notification messages into system notifications
 * and stores refreshed tokens. onMessageReceived optionally loads the message's image through
 * Glide, then calls showNotification from the load callback, or directly when there is no image
 * URL. showNotification makes sure the notification channel exists on Android O and later. It
 * builds a tap intent from the message that targets this package and wraps it in a PendingIntent,
 * with helper calls around its creation and posting. When a bitmap is available it shows a
 * big-picture style.
 */
package group.deny.google

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.appevents.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlin.jvm.internal.m_2

class FCMService : FirebaseMessagingService() {

    /**
     * The manager is resolved lazily because applicationContext cannot be used while the service
     * is still being constructed.
     */
    private val notificationManagerLazy = lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val notificationManager
        get() = notificationManagerLazy.value

    private fun showNotification(notification: RemoteMessage.Notification, drawable: Drawable?, message: RemoteMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId =
                applicationContext.getString(R.string.notification_channel_id)
            val channelName =
                applicationContext.getString(R.string.notification_channel_name)
            // The channel is created only when absent, so repeated messages reuse the same
            // channel.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = channelName
                notificationManager.createNotificationChannel(channel)
            }
        }
        val builder = NotificationCompat.Builder(
            applicationContext, applicationContext.getString(R.string.notification_channel_id)
        )
        builder.setAutoCancel(true)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        val intent = message.toIntent()
        // A click action is kept only if some activity resolves it with the default category.
        // Otherwise the intent falls back to the app's launcher entry point.
        notification.clickAction?.let {
            val info =
                application.packageManager.queryIntentActivities(Intent(it).addCategory(Intent.CATEGORY_DEFAULT), PackageManager.GET_RESOLVED_FILTER)
            if (info.size > 0) {
                intent.action = it
            } else {
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        // Restricting the intent to this package keeps a tap from resolving to another app's
        // activity.
        intent.setPackage(applicationContext.packageName)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The request code is fixed at 102, so intents that differ only in extras share one
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with those of the newest
        // message.
        val requestCode = 102
        // FLAG_IMMUTABLE is available from API 23; on older versions any existing matching
        // PendingIntent is cancelled and replaced instead.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        // These helper calls bracket PendingIntent creation, and later the posting, receiving the
        // same request code, intent and flags that getActivity gets.
        PushAutoTrackHelper.hookIntentGetActivity(applicationContext, requestCode, intent, flags)
        val pendingIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, flags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, applicationContext, requestCode, intent, flags)
        builder.setContentIntent(pendingIntent)
        builder.setContentTitle(notification.title)
        builder.setContentText(notification.body)
        builder.setOngoing(false)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        // Only a BitmapDrawable yields a bitmap; other drawable types, such as animated GIFs,
        // leave the notification text-only. bigLargeIcon(null) hides the large icon while the big
        // picture is expanded.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            builder.setLargeIcon(bitmap)
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(notification.title)
                    .bigPicture(bitmap)
                    .bigLargeIcon(null)
            )
        }
        // The id is the millisecond clock truncated to 32 bits, so each message normally posts a
        // new notification rather than replacing an earlier one.
        val notificationId = System.currentTimeMillis().toInt()
        val notification1 = builder.build()
        notificationManager.notify(notificationId, notification1)
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification1)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        if (notification != null) {
            val imageUrl = notification.imageUrl
            // submit() starts the load on Glide's background threads. The listener then shows the
            // notification exactly once, with the image on success or without it on failure;
            // returning false lets Glide carry on with its normal handling.
            val future: FutureTarget<Drawable>? = imageUrl?.let {
                Glide.with(applicationContext).asDrawable().load(it)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            showNotification(notification, resource, remoteMessage)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            showNotification(notification, null, remoteMessage)
                            return false
                        }

                    })
                    .submit()
            }
            // A null future means the message had no image URL, so the notification is shown
            // straight away without an image.
            if (future == null) {
                showNotification(notification, null, remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is stored under the key fcm_token in the preferences that AppPreferences
        // exposes; apply() writes it asynchronously.
        AppPreferences.mPreferences.edit().putString("fcm_token", token).apply()
        m_2.y()
    }

}
