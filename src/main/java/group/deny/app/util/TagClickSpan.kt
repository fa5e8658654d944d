/*
 * Clickable span for a router tag that, on click, passes the tag's trimmed value to the listener
 * the parser holds at that moment, doing nothing if there is none; it also turns underlining off.
 */
package group.deny.app.util

import android.text.TextPaint
import android.view.View
import group.deny.app.util.HtmlTagParser.Token
import widget.decor.DecorClickableSpan

class TagClickSpan(
    val parser: HtmlTagParser,
    val token: Token,
    val index: Int,
    linkColor: Int,
    pressColor: Int
) :
    DecorClickableSpan(linkColor, pressColor, true) {

    override fun onClick(widget: View) {
        parser.listener?.onTagClick(token.value)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
