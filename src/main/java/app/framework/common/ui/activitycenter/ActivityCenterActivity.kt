/*
 * Hosts the activity center by setting a shared layout and putting an ActivityCenterFragment into
 * the window's content container.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import app.framework.common.BaseActivity
import com.novanovel.app.R

class ActivityCenterActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ActivityCenterFragment(), null)
            .commit()
    }
}
