/*
 * Hosts TopFansFragment as the whole content view and passes the launching intent's book_id extra
 * into the fragment's arguments.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import app.framework.common.BaseActivity

class TopFansActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment itself, so adding another
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment = TopFansFragment().apply {
            arguments = Bundle().apply { putString("book_id", bookId) }
        }
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object
}
