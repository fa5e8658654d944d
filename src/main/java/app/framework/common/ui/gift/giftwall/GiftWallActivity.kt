/*
 * Shows the gift wall by placing a GiftWallFragment in the window's content view and forwarding
 * the intent's book id to it.
 */
package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class GiftWallActivity : BaseActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after a restore the fragment manager recreates
        // the fragment itself.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val fragment = GiftWallFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", intent.getStringExtra("book_id") ?: "")
                }
            }
            replace(android.R.id.content, fragment)
        }
    }
}
