package userlogin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.m_2

/**
 * Hears "elritix.intent.action.USER_LOGIN": the signed-in user's cloud shelf and reading history
 * are pulled, and the push token is registered for that user.
 */
class UserLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        m_2.v()
        m_2.u()
        m_2.y()
    }
}
