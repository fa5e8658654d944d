package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications.
 */
class NoticeDismissStore(context: Context) {

    private val manager = NotificationManagerCompat.from(context.applicationContext)

    val isEnabled: Boolean
        get() = manager.areNotificationsEnabled()

    val isPushEnabled: Boolean
        get() = isEnabled
}
