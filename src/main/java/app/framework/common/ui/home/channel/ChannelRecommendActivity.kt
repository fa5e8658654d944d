/*
 * Hosts ChannelRecommendFragment full screen. The channel id comes from an extra or from a deep
 * link path; /channel/42, for example, is copied into the "channel_id" extra as the string "42".
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import app.framework.common.BaseActivity
import androidx.core.os.bundleOf

class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            Regex("/channel/(\\d+)").toPattern().apply {
                val matcher = matcher(it.path ?: "")

                if (matcher.find()) {
                    intent.putExtra("channel_id", matcher.group(1))
                }
            }
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it. An absent id is passed on as an empty string.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, ChannelRecommendFragment().apply {
                val channelId = intent.getStringExtra("channel_id") ?: ""
                arguments = bundleOf("channel_id" to channelId)
            }, null)
            commit()
        }
    }
}
