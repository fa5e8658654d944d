/*
 * Shows a help screen with a toolbar, two buttons that open the user's own feedback through
 * runIfLoggedIn, and a web page fragment placed in the container. Each button tap and menu
 * selection is sent to the analytics auto-tracker. The screen also reports a fixed screen name and
 * title for screen tracking. The companion helpers repeat the button logic for callers that hold
 * both the activity and the view.
 */
package app.framework.common.ui.help

import android.os.Bundle
import android.view.MenuItem
import app.framework.common.BaseActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.web.ExternalWebFragment
import app.ui.binding.FeedbackFragBinding
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class FeedBackActivity : BaseActivity(), ScreenAutoTracker {

    companion object {
        /** A tap on either feedback button: my feedback opens once signed in; the tap is tracked. */
        fun handleClick(activity: FeedBackActivity, view: android.view.View) {
            activity.runIfLoggedIn {
                UserFeedBackActivity.start(activity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun onContactButtonClick(activity: FeedBackActivity, view: android.view.View) = handleClick(activity, view)
    }

    lateinit var mBinding: FeedbackFragBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            FeedbackFragBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back, null))
        setContentView(mBinding.root)
        mBinding.toolbar.title = getString(R.string.title_feed_back)
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Both buttons open the same screen in the same way. The tracking call sits outside the
        // runIfLoggedIn block, so every tap is tracked.
        mBinding.feedbackActionMine.setOnClickListener {
            runIfLoggedIn {
                UserFeedBackActivity.start(this@FeedBackActivity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.feedbackAction.setOnClickListener {
            runIfLoggedIn {
                UserFeedBackActivity.start(this@FeedBackActivity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // After recreation the fragment manager restores its own fragment, so replacing only when
        // there is no saved state keeps a single web fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                ExternalWebFragment.newInstance(
                    "https://h5.app.example/v1/h5/common/helpCenter.html",
                    false,
                    true
                )
            )
            .commit()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Home finishes the activity but still falls through to super, and the menu tap is tracked
        // after super's result is taken.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun getScreenUrl(): String? {
        return "help_center"
    }
    override fun getTrackProperties(): JSONObject? {
        // The dollar sign is escaped so Kotlin reads the key as literal text, not as a string
        // template.
        return JSONObject().put("\$title","help_center")
    }

}
