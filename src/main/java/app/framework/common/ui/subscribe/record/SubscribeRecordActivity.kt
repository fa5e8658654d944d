package app.framework.common.ui.subscribe.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.a_2
import app.framework.common.BaseActivity
import com.novanovel.app.R

class SubscribeRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_common)

        val transaction = a_2(supportFragmentManager)
        transaction.h(android.R.id.content, SubscribeRecordFragment(), null)
        transaction.d()
    }

    /**
     * Callers open this screen through start, which needs only a Context and passes no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
        }
    }
}
