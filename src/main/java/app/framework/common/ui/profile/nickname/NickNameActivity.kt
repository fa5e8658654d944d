/*
 * Shows the nickname screen by placing a NickNameFragment in the content view the first time the
 * activity is created.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import app.framework.common.BaseActivity
import com.novanovel.app.R

class NickNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // After a restore, the fragment manager brings back the existing fragment itself, so
        // adding another here would stack a second copy.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, NickNameFragment(), null)
        transaction.commit()
    }
}
