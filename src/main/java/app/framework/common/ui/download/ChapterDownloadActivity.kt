/*
 * Opens a chapter download screen for one book by copying the launch extras into a
 * ChapterDownloadFragment's arguments and hosting that fragment in the content view. Callers go
 * through the shared Launcher, which writes the same extra keys that onCreate reads back.
 */
package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseActivity

class ChapterDownloadActivity : BaseActivity() {
    companion object {
        val launcher = ChapterDownloadActivity.Launcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result code 1 with the starting chapter is set before anything else, so the caller
        // receives it even if the screen closes without any further result being set here.
        setResult(
            1,
            Intent().putExtra(
                "chapter_id",
                intent.getIntExtra("begin_chapter_id", 0)
            )
        )
        val bookId = intent.getIntExtra("book_id", 0)
        val beginChapterId = intent.getIntExtra("begin_chapter_id", 0)
        val bookName = intent.getStringExtra("book_name") ?: ""
        val fragment: Fragment = ChapterDownloadFragment()
        fragment.arguments = bundleOf(
            "book_id" to bookId,
            "begin_chapter_id" to beginChapterId,
            "book_name" to bookName
        )
        val fragmentManager: FragmentManager = supportFragmentManager
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) fragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, null)
            .commit()
    }

    class Launcher {
        fun start(
            context: Context,
            bookId: Int,
            beginChapterId: Int?,
            bookName: String?
        ) {
            val intent = Intent(context, ChapterDownloadActivity::class.java)
            intent.putExtra("book_id", bookId)
            // A null beginChapterId reads back as 0 through getIntExtra's default.
            intent.putExtra("begin_chapter_id", beginChapterId)
            intent.putExtra("book_name", bookName ?: "")
            context.startActivity(intent)
        }
    }
}
