/*
 * Hosts the premium list screen by setting a layout and placing a PremiumListFragment into the
 * window's content area.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import app.framework.common.BaseActivity
import com.novanovel.app.R

class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // On recreation the FragmentManager restores the existing fragment itself, so adding one
        // here again would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, PremiumListFragment(), null)
        transaction.commit()
    }

    companion object
}
