package app.framework.common.ui.feedback.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * 反馈列表
 */
class UserFeedBackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh create adds the fragment; after recreation the restored one is kept.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, UserFeedBackFragment())
        }
    }

    companion object {
        /**
         * Callers need no extras to open the list.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UserFeedBackActivity::class.java))
        }
    }
}
