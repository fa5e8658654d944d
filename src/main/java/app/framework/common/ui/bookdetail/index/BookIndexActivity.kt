/*
 * Opens a full-window screen hosting BookIndexFragment, passing the launch intent's "book_id"
 * extra into the fragment's arguments under the same key.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {

    companion object {
        fun start(context: Context, bookId: String) {
            val intent = Intent(context, BookIndexActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager: FragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would create a duplicate.
        if (savedInstanceState != null) return
        val transaction = fragmentManager.beginTransaction()
        // A launch without the extra passes an empty string.
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment: Fragment = BookIndexFragment()
        fragment.arguments = Bundle().apply { putString("book_id", bookId) }
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

}
