/*
 * Hosts ReadingPreferenceFragment directly in the content view. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the existing one, and adding
 * again would stack a duplicate.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ReadingPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, ReadingPreferenceFragment(), null)
            }
        }
    }

    companion object
}
