/*
 * Checks push handling under StartRunner through Screen. Each test first taps agree_button. The
 * first test passes a message straight to FCMService. The second test sends two pushes through
 * Screen's push step and taps the newest notification. The third test waits for the guest sign-in,
 * hands the service a new token and then polls the backend's store.
 */
package group.deny.google

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Screen
import start.StartRunner
import start.backendUser
import start.until

/**
 * A push message shows as a notification whose tap opens the app on the message's link; a
 * new push token is sent to the backend for the signed-in user.
 */
@RunWith(StartRunner::class)
class PushJobsTest {
    @Test
    fun pushTapOpensItsLink() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            // setupService creates the service and calls onMessageReceived directly, without
            // resolving the message's intent the way Screen's push step does.
            Robolectric.setupService(FCMService::class.java).onMessageReceived(
                RemoteMessage(
                    bundleOf(
                        "gcm.notification.title" to "New chapter", "gcm.notification.body" to "Chapter 4 is out",
                        "gcm.notification.click_action" to "open.page.HOME",
                        "deeplink" to "storyapp://navigator/novel/detail/101"
                    )
                )
            )
            val manager = s.top.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // single() fails unless exactly one notification was posted for the one message.
            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("New chapter", notification.extras.getString(Notification.EXTRA_TITLE))

            // Firing the content intent only queues the start; settle lets Screen start the
            // activity and put it on top.
            notification.contentIntent.send()
            s.settle()
            assertTrue(s.text(), s.top is BookDetailActivity)
            assertEquals("101", (s.top as BookDetailActivity).bookId)
        }
    }

    @Test
    fun aSecondPushOpensItsOwnLink() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.step("push:New chapter|Chapter 4 is out|storyapp://navigator/novel/detail/101")
            s.step("push:New book|Read it now|storyapp://navigator/novel/detail/102")
            // The notification step taps the notification with the latest post time. Expecting 102
            // checks that the second push's notification carries its own link and does not reuse
            // the first one's.
            s.step("notification")
            assertTrue(s.text(), s.top is BookDetailActivity)
            assertEquals("102", (s.top as BookDetailActivity).bookId)
        }
    }

    @Test
    fun newTokenReachesTheBackend() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            // The token goes to the backend under a user id, so the test waits until the guest
            // sign-in has given one above 0.
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // A token made from nanoTime differs from any pushId the backend store kept from an
            // earlier run, so the poll cannot pass on a value that was already there.
            val token = "token-" + System.nanoTime()
            Robolectric.setupService(FCMService::class.java).onNewToken(token)
            s.until("the token upload") { backendUser(RepositoryProvider.getUserId())?.optString("pushId") == token }
        }
    }
}
