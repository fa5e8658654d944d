/*
 * Hosts the recharge-history screen by placing a PaymentLogFragment over the content root.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.novanovel.app.R

/**
 * 充值记录
 */

class PaymentLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, PaymentLogFragment())
        }
    }


    companion object

}
