/*
 * Keeps push channels in one shared map keyed by name and collects a token from each on request.
 * requestPushToken asks the channels one after another and passes each name with its token to the
 * callback.
 */
package group.deny.platform_api

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PushProvider {
    val channels = mutableMapOf<String, PushChannel>()

    // The channels by platform name, as PushRegistry fills them.
    val providers: MutableMap<String, PushChannel>
        get() = channels

    fun requestPushToken(context: Context, block: (pushType: String, token: String?) -> Unit) {
        // Main.immediate starts the loop at once when already on the main thread, and each
        // fetchToken suspends before the next channel is asked.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            channels.forEach { (channelName, channel) ->
                val token = channel.fetchToken()
                block(channelName, token)
            }
        }
    }

    interface PushChannel {
        fun init(context: Context)

        suspend fun fetchToken(): String

        fun setTags(context: Context, tags: List<String>)

        fun removeTags(context: Context, vararg tags: String)
    }
}
