/*
 * Hosts a RankingFragment that fills the window, taking its section and type from intent extras or
 * a deep link. onCreate reads the URI first, so a value from the link replaces the type extra
 * before the lazy mType is first read to build the fragment arguments.
 */
package app.framework.common.ui.ranking.more

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import app.framework.common.ui.ranking.RankingFragment

class RankingMoreActivity : BaseActivity() {
    /**
     * Falls back to an empty string when no type extra exists. The value is fixed at first read.
     */
    private val mType: String by lazy {
        intent.getStringExtra("type") ?: ""
    }
    private var section: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data != null) {
            val querySection = data.getQueryParameter("section")
            if (querySection != null) {
                section = querySection
            }
            // Deep links carry the ranking type as the path segment after "/ranking/".
            val matcher = Regex("/ranking/([^/]+)").toPattern().matcher(data.path ?: "")
            if (matcher.find()) {
                // The type is written back into the intent so that the later lazy read of mType
                // picks it up.
                intent.putExtra("type", matcher.group(1) ?: intent.getStringExtra("type"))
            }
        }
        val fragment = RankingFragment()
        fragment.arguments = bundleOf(
            "section" to section,
            "type" to mType,
            "source" to 1,
            "from_more" to true
        )
        // Only a fresh start adds the fragment. After recreation, the fragment manager restores
        // the existing one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }
}
