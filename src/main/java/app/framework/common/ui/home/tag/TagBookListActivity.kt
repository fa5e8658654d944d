/*
 * Opens a screen that hosts TagBookListFragment for a tag keyword and an optional section id.
 * launch sends an in-app navigation intent whose URI carries both values as query parameters.
 * onCreate reads them from that URI, or from extras of the same names when the intent has no data,
 * and passes them to the fragment.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.constants.NavigatorConstants

@Suppress("SpellCheckingInspection")
class TagBookListActivity : BaseActivity() {

    companion object {

        fun launch(context: Context, tag: String, sectionId: String?) {
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory("android.intent.category.DEFAULT")
                val uri = Uri.Builder()
                    .authority(NavigatorConstants.navigatorKey)
                    .scheme("novanovel")
                    .path("tagbooks")
                    .appendQueryParameter("keyword", tag)
                if (sectionId != null) {
                    uri.appendQueryParameter("section_id", sectionId)
                }
                data = uri.build()
                // setPackage keeps this implicit intent inside the app.
                setPackage(context.packageName)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword: String = when {
            intent.data == null -> {
                intent.getStringExtra("keyword") ?: ""
            }
            else -> {
                // A missing keyword becomes an empty string, while a missing section id stays
                // null.
                intent.data!!.getQueryParameter("keyword") ?: ""
            }
        }
        val sectionId = when {
            intent.data == null -> {
                intent.getStringExtra("section_id")
            }
            else -> {
                intent.data!!.getQueryParameter("section_id")
            }
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would drop that restored state.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                android.R.id.content,
                TagBookListFragment().apply {
                    arguments = bundleOf("keyword" to keyword, "section_id" to sectionId)
                }
            )
        }
    }
}
