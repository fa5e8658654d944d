/*
 * Hosts SubmitFeedBackFragment full screen, copying the reply flag, feed id, feed type and content
 * from the launching intent into the fragment's arguments. The fragment is added only on first
 * creation. After recreation the fragment manager restores it, and adding it again would stack a
 * second copy.
 */
package app.framework.common.ui.feedback.submit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            val isReply = intent.getBooleanExtra("reply", false)
            val feedId = intent.getIntExtra("feed_id", 0)
            // Missing extras default to not a reply, feed id 0 and feed type 1. Content stays null
            // unless it is supplied, as newIntent does.
            val feedType = intent.getIntExtra("feed_type", 1)
            val fragment = SubmitFeedBackFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("reply", isReply)
                putInt("feed_id", feedId)
                putInt("feed_type", feedType)
                putString("content", intent.getStringExtra("content"))
            }
            add(android.R.id.content, fragment)
        }
    }

    companion object {
        /** A reply to feedback feedId, its text already typed on the detail screen. */
        fun newIntent(context: Context, feedId: Int, content: String) =
            Intent(context, SubmitFeedBackActivity::class.java)
                .putExtra("reply", true)
                .putExtra("feed_id", feedId)
                .putExtra("content", content)
    }
}
