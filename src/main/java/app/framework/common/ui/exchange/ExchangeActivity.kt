/*
 * Hosts an ExchangeFragment that fills the activity's content area, with no layout of its own;
 * start() launches it from any Context.
 */
package app.framework.common.ui.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class ExchangeActivity : BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ExchangeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second copy.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, ExchangeFragment(), null)
        transaction.commit()
    }
}
