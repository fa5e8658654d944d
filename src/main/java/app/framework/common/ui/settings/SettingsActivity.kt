/*
 * Hosts the settings screen: it sets the shared layout and puts SettingsFragment in place of the
 * content view.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.novanovel.app.R

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_common)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, SettingsFragment())
        }
    }

    companion object
}
