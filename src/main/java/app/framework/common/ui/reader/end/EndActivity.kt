/*
 * Shows an EndFragment filling the content view, handing it the book id read from the launching
 * intent.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class EndActivity : BaseActivity() {
    companion object

    private var bookId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookId = intent.getIntExtra("book_id", -1)
        // Restored state already holds the fragment, so it is added only on first creation.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                android.R.id.content,
                EndFragment().apply {
                    arguments = Bundle().apply { putInt("book_id", bookId) }
                }
            )
        }
    }
}
