/*
 * Hosts the batch subscription log screen: reads the book and batch ids from the launching intent,
 * each defaulting to 0, and passes them to a BatchSubscribeLogFragment through its arguments.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity
import androidx.core.os.bundleOf
import com.novanovel.app.R

class BatchSubscribeLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        // 从 Intent 获取参数
        val bookId = intent.getIntExtra("book_id", 0)
        val batchId = intent.getIntExtra("batch_id", 0)

        val fragment: Fragment = BatchSubscribeLogFragment()
        fragment.arguments = bundleOf("book_id" to bookId, "batch_id" to batchId)
        // The fragment is added only on first creation; after a configuration change the fragment
        // manager restores the existing fragment, which keeps its arguments.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, null)
            .commit()
    }

    companion object
}
