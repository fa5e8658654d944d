package app.framework.common.ui.feedback.submit

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // Extras are copied into the fragment arguments under the same keys. The defaults are:
            // not a reply, feed_id 0, feed_type 1.
            val isReply = intent.getBooleanExtra("reply", false)
            val feedId = intent.getIntExtra("feed_id", 0)
            val feedType = intent.getIntExtra("feed_type", 1)
            val fragment = SubmitFeedBackFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("reply", isReply)
                putInt("feed_id", feedId)
                putInt("feed_type", feedType)
            }
            add(android.R.id.content, fragment)
        }
    }

    companion object
}
