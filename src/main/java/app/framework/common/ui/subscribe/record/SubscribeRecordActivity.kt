/*
 * Hosts SubscribeRecordFragment as the only content of a plain activity, and callers open it
 * through Launcher.start.
 */
package app.framework.common.ui.subscribe.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity
import com.novanovel.app.R

class SubscribeRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_common)

        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again would swap in a fresh one and lose its state.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, SubscribeRecordFragment(), null)
        transaction.commit()
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
        }
    }
}
