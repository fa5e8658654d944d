/*
 * Hosts a CommentFragment full screen and passes on the book_id extra as a string argument, or an
 * empty string when the extra is absent.
 */
package app.framework.common.ui.comment

import android.os.Bundle
import app.framework.common.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment = CommentFragment()
        fragment.arguments = Bundle().apply { putString("book_id", bookId) }
        // After recreation the fragment manager restores the earlier fragment, so the new one is
        // committed only on first creation.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

}
