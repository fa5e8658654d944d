/*
 * Hosts RewardsFragment as the whole content view and builds the intent that navigates to the
 * lottery screen.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle


import app.framework.common.BaseActivity

import androidx.core.os.bundleOf
import com.novanovel.app.R

class RewardsActivity : BaseActivity() {

    companion object {
        val navigationIntentFactory = NavigationIntentFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result code 1001 is set up front, so the caller receives it however the activity
        // finishes.
        setResult(1001, Intent())

        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val rewardsFragment = RewardsFragment()
            rewardsFragment.arguments = bundleOf(Pair("second_page", true))
            replace(android.R.id.content, rewardsFragment, null)
            commit()
        }
    }

    class NavigationIntentFactory {

        fun createIntent(context: Context): Intent {
            val builder = Uri.Builder()
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .authority(context.getString(R.string.navigation_uri_host))
                .path("lottery")
            val uri = builder.build()
            val intent = Intent("elritix.intent.action.NAVIGATION", uri)
            intent.setPackage(context.packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            return intent
        }
    }
}
