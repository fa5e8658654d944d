package util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells the running screens that a user has signed in: MainActivity, the bookshelf and the web
 * pages listen for "elritix.intent.action.USER_LOGIN".
 */
object CheckUtil {
    fun onLogin(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
    }
}
