/*
 * Hosts ChapterDownloadManageFragment full screen and passes along the book id the screen was
 * started with. start puts the id in the intent, and onCreate copies the "book_id" extra into the
 * fragment's arguments under the same key.
 */
package app.framework.common.ui.download.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ChapterDownloadManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0.
        val bookId = intent.getIntExtra("book_id", 0)
        val fragment = ChapterDownloadManageFragment()
        fragment.arguments = Bundle().apply {
            putInt("book_id", bookId)
        }
        // On recreation the fragment manager restores the fragment already in place, so replacing
        // only on first creation keeps a single copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }

    companion object Starter {
        fun start(context: Context, bookId: Int) {
            context.startActivity(
                Intent(context, ChapterDownloadManageActivity::class.java).apply {
                    putExtra("book_id", bookId)
                }
            )
        }
    }
}
