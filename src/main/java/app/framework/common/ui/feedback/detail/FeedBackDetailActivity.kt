/*
 * Hosts the feedback detail screen by placing a FeedBackDetailFragment in the content area on
 * first creation, passing along the feed id from the launching intent, which defaults to 0.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import app.framework.common.BaseActivity

class FeedBackDetailActivity : BaseActivity() {
  companion object {
    const val EXTRA_FEEDBACK_ID: String = "feed_id"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // After recreation the fragment manager restores the existing fragment, so adding one here
    // would stack a duplicate.
    if (savedInstanceState != null) return
    val transaction = supportFragmentManager.beginTransaction()
    val feedId = intent.getIntExtra(FeedBackDetailActivity.EXTRA_FEEDBACK_ID, 0)
    val fragment = FeedBackDetailFragment()
    fragment.arguments = Bundle().apply { putInt(FeedBackDetailActivity.EXTRA_FEEDBACK_ID, feedId) }
    transaction
        .replace(
            android.R.id.content,
            fragment,
            null
        )
        .commit()
  }
}
