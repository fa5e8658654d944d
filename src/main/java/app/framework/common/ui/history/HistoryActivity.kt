/*
 * Hosts a HistoryFragment in the activity's content view. It is added only on first creation, so a
 * recreated activity keeps the restored fragment rather than stacking a second one.
 */
package app.framework.common.ui.history

import android.os.Bundle
import app.framework.common.BaseActivity

class HistoryActivity : BaseActivity() {


    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content,HistoryFragment())
            .commit()
    }



}
