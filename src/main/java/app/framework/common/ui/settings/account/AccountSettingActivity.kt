/*
 * Opens the account settings screen: start() launches this activity from any context, and onCreate
 * puts AccountSettingFragment into the content view on a fresh start.
 */
package app.framework.common.ui.settings.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is skipped on recreation, where the fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, AccountSettingFragment())
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        }
    }
}
