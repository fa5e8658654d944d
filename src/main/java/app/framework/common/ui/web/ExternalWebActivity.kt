/*
 * Opens a web page in this app through an implicit navigation intent that carries the target URL
 * as a query parameter. onCreate reads that URL back and takes two options from the URL's own
 * query. It then places an ExternalWebFragment under the tag "ExternalWebFragment".
 * onActivityResult uses the same tag to find that fragment and pass results to it, so the two tags
 * must stay identical.
 */
package app.framework.common.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.constants.NavigatorConstants
import app.framework.common.BaseActivity

class ExternalWebActivity : BaseActivity() {
    companion object {
        /** The same as launch (Java callers use ExternalWebActivity.Companion.start). */
        fun start(context: Context, url: String) = launch(context, url)

        fun launch(

            context: Context,
            url: String,
        ) {
            // The custom action and the URI built below must match whatever the navigator
            // resolves. The URL is carried in the "url" query parameter.
            val intent = Intent("examplecorp.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.Builder().authority(NavigatorConstants.navigatorKey)
                .scheme("samplereader").path("act")
                .appendQueryParameter("url", url)
                .build()
            // Limiting the intent to this app's package means only this app's own activities can
            // resolve it.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the fragment only if it is still attached under this tag and has the
        // expected type; otherwise they are dropped.
        supportFragmentManager.findFragmentByTag("ExternalWebFragment")?.let {
            if (it is ExternalWebFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url: String
        // The intent data takes priority, and launch always sets it. The "url" extra is used only
        // for intents that have no data. A missing URL becomes the empty string.
        if (intent.data == null) {
            url = intent.getStringExtra("url") ?: ""
        } else {
            url = intent.data?.getQueryParameter("url") ?: ""
        }
        //判断标题是否为隐藏，默认不隐藏
        val titleBar = Uri.parse(url).getQueryParameter("titlebar")
        //原书ID
        val sourceId =Uri.parse(url).getQueryParameter("source_book_id")?:"0"

        // replace runs only on a fresh create; after recreation the restored fragment is kept. The
        // title bar shows unless titlebar is exactly "hide", so an absent parameter keeps it
        // visible.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                ExternalWebFragment.newInstance(
                    url,
                    titleBar != "hide",
                    source = sourceId,
                ),
                "ExternalWebFragment",
            )
            .commit()
    }
}
