/*
 * Hosts the chapter subscription record screen by placing a ChapterSubscribeFragment in the
 * content area, handing it the book id taken from the launching intent.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.novanovel.app.R

class ChapterSubscribeActivity : BaseActivity() {

    companion object {
        const val BOOK_ID = "book_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment with its arguments.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, ChapterSubscribeFragment().apply {
                    // A missing intent extra yields book id 0.
                    arguments = Bundle().apply { putInt(ChapterSubscribeFragment.BOOK_ID, intent.getIntExtra(BOOK_ID, 0)) }
                })
            }
        }

    }

}
