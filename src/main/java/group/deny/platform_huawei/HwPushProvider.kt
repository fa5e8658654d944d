package group.deny.platform_huawei

import android.content.Context
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import group.deny.platform_api.PushProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Push through Huawei's push kit: its token, and topics as tags.
 */
class HwPushProvider : PushProvider.PushChannel {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context.applicationContext
    }

    // The token call blocks, so it runs off the main thread.
    override suspend fun fetchToken(): String = withContext(Dispatchers.IO) {
        HmsInstanceId.getInstance(context).getToken("", "HCM")
    }

    override fun setTags(context: Context, tags: List<String>) {
        tags.forEach { HmsMessaging.getInstance(context).subscribe(it) }
    }

    override fun removeTags(context: Context, vararg tags: String) {
        tags.forEach { HmsMessaging.getInstance(context).unsubscribe(it) }
    }
}
