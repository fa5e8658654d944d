/*
 * Hosts a single NotificationFragment whose type comes from an int extra or from a deep link path.
 * onCreate rewrites the intent's "type" extra from a deep link before the lazy type is first read.
 * It then adds the fragment under the tag "NotificationFragment", which onBackPressed uses to find
 * it again and return a result.
 */
package app.framework.common.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.novanovel.app.R

class NotificationActivity : BaseActivity() {
    companion object {
        /**
         * Passes the type as the "type" extra that the lazy property below reads.
         */
        fun start(context: Context, type: Int) {
            val starter = Intent(context, NotificationActivity::class.java)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }
    }


    /**
     * Falls back to TYPE_OPEN_UNREAD when the extra is absent.
     */
    private val type: Int by lazy { intent?.getIntExtra("type", NotificationFragment.TYPE_OPEN_UNREAD) ?: NotificationFragment.TYPE_OPEN_UNREAD }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
        if (fragment is NotificationFragment) {
            // Result code 2020 carries the fragment's type back to the caller only when more data
            // exists and the type is not 2.
            if (fragment.hasMoreData && fragment.type != 2) {
                with(fragment.requireActivity()) {
                    val intent = Intent()
                    intent.putExtra("type", fragment.type)
                    setResult(2020, intent)
                }
            }
            // When no fragment with this tag exists, the press does nothing.
            fragment.requireActivity().finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        //handle deeplink
        val uri = intent.data
        if (uri != null) {
            val apiPath = uri.path
            // For a path such as "/notification/comment", group 1 is "comment" and the type
            // becomes 3; any other segment maps to 2.
            val pattern = Regex("/notification/([^/]+)").toPattern()
            val matcher = pattern.matcher(apiPath ?: "")
            if (matcher.find()) {
                val typeString = matcher.group(1)
                val type = when (typeString) {
                    "system" -> 1
                    "comment" -> 3
                    "follow" -> 4
                    "writer" -> 5
                    else -> 2
                }
                // This stores the mapped type as the intent's "type" extra, which this instance
                // uses for its own fragment below.
                intent.putExtra("type", type)
            }
        }

        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    NotificationFragment().apply { arguments = bundleOf("type" to this@NotificationActivity.type) },
                    "NotificationFragment"
                )
                .commit()
        }
    }
}
