/*
 * Opens HomeMoreFragment with a list id. The id comes from a deep-link path such as /more/42, or
 * else from the tj_id extra.
 */
package app.framework.common.ui.home.more

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.framework.common.BaseActivity

import kotlin.text.Regex

class HomeMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data != null) {
            // find() matches anywhere in the path, so "/app/more/42" yields "42", which replaces
            // any existing tj_id extra.
            val pattern = Regex("/more/(\\d+)").toPattern()
            val matcher = pattern.matcher(data.path.orEmpty())
            if (matcher.find()) {
                intent.putExtra("tj_id", matcher.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }
        // The fragment is added only on a fresh start, since after recreation the fragment manager
        // restores it. A missing id is passed as an empty string.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val id = intent.getStringExtra("tj_id") ?: ""
            val fragment: Fragment = HomeMoreFragment()
            fragment.arguments = Bundle().apply { putString("tj_id", id) }
            add(android.R.id.content, fragment)
        }.commit()
    }
}
