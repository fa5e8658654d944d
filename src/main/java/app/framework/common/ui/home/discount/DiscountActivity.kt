/*
 * Hosts DiscountFragment full screen with an integer discount id. The id comes from an extra or
 * from a deep link path; /discount/zone/7, for example, stores 7 as an Int extra.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import app.framework.common.BaseActivity

class DiscountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            Regex("/discount/zone/(\\d+)").toPattern().apply {
                val matcher = matcher(it.path ?: "")

                if (matcher.find()) {
                    intent.putExtra("discount_id", matcher.group(1)?.toInt() ?: intent.getIntExtra("discount_id", 0))
                }
            }
        }
        // With neither source the id defaults to 0. The fragment is added only on first creation,
        // because the fragment manager restores it afterwards.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, DiscountFragment().apply {
                var id = intent.getIntExtra("discount_id", 0)
                arguments = Bundle().apply {
                    putInt("discount_id", id)
                }
            }, null)
            commit()
        }
    }
}
