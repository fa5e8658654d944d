package channel

import android.content.Context
import app.framework.common.injection.RepositoryProvider

/**
 * The install channel (fc) and media source the app reports, kept in the "channel" preferences
 * that MatrixApplication reads at start.
 */
object ChannelManager {

    var channel: String? = "1"

    var mediaSource: String? = ""

    var versionName: String? = ""

    /**
     * Stores the channel of an attributed install, and hands it to the request headers at once.
     */
    @JvmStatic
    fun saveChannel(context: Context, fc: String, mediaSource: String) {
        context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
            .putString("fc", fc)
            .putString("media_source", mediaSource)
            .apply()
        channel = fc
        this.mediaSource = mediaSource
        RepositoryProvider.setChannel(fc)
    }
}
