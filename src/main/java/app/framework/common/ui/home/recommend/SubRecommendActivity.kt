/*
 * Hosts the sub-recommend screen: it takes the recommend id from a deep-link path, or keeps the
 * existing intent extra, and hands it to a SubRecommendFragment that fills the whole content area.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity
import androidx.core.os.bundleOf
import kotlin.text.Regex

class SubRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.apply {
            // Example: a path of /x/recommend/42 matches and puts 42 into the extra, while a path
            // without that segment leaves any existing extra as it was.
            val pattern = Regex("/recommend/(\\d+)").toPattern()
            val matcher = pattern.matcher(path ?: "")
            if (matcher.find()) {
                intent.putExtra("recommend_id",
                        matcher.group(1)?.toInt() ?: intent.getIntExtra("recommend_id", -1))
            }
        }

        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one here would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = SubRecommendFragment()
        // -1 is passed when neither the link nor the extra supplied an id.
        fragment.arguments = bundleOf(Pair("recommend_id", intent.getIntExtra("recommend_id", -1)))
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
