/*
 * Shows the purchase help tips text, turning tagged spans from a string resource into clickable
 * links that open the feedback screen.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.help.FeedBackActivity
import com.novanovel.app.R
import app.ui.binding.GpSkuTipHelpBinding
import widget.decor.LinkTouchHelper
import widget.decor.LinkTouchListener
import group.deny.app.util.HtmlTagParser

class PaymentFooter(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflation happens on first access and adds the layout as this view's child.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_google_play_tips, this, false)
        addView(view)
        GpSkuTipHelpBinding.bind(view)
    }

    fun showHelpTips() {
        val spannable = HtmlTagParser.buildSpannable(
            HtmlTagParser(
                context.resources.getString(R.string.purchase_tips_help)
            ).apply {
                // Tags are parsed inside apply, before buildSpannable receives the parser.
                parseTags()
                listener = object : HtmlTagParser.TagClickListener {
                    // The url argument is ignored, and every tag opens FeedBackActivity using the
                    // footer's own context.
                    override fun onTagClick(url: String) {
                        val context = this@PaymentFooter.context
                        context.startActivity(Intent(context, FeedBackActivity::class.java))
                    }
                }
            },
            context
        )
        binding.gpSkuTipHelp.text = spannable
        binding.gpSkuTipHelp.setOnTouchListener(
            LinkTouchListener(LinkTouchHelper(binding.gpSkuTipHelp))
        )
    }

}
