/*
 * Builds the book detail content tip: a colored title followed by one of two tip texts, picked by
 * isOrigin. When the report text occurs in the combined string, a DetailTopTipsClickSpan covers
 * it, and a LinkTouchListener on the TextView routes touches to that span, which calls listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SingleTextBinding
import com.novanovel.app.R
import widget.decor.LinkTouchHelper
import widget.decor.LinkTouchListener

@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(val isOrigin: Boolean) : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {
    /**
     * Lateinit, so a tap on the report link before this is assigned throws instead of doing
     * nothing.
     */
    lateinit var listener: () -> Unit

    override fun SingleTextBinding.bind() {
        val title = textView.context.resources.getString(R.string.book_detail_content_tip_title)
        val tips = if (isOrigin) {
            textView.context.resources.getString(R.string.book_detail_content_tip_origin)
        } else {
            textView.context.resources.getString(R.string.book_detail_content_tip_not_origin)
        }
        val result = "$title$tips"
        val builder = SpannableString(result)
        val colorGray = ContextCompat.getColor(textView.context, R.color.color_333333)
        // Colors only the title range; with a 4-character title, indices 0 to 3 get the color.
        builder.setSpan(ForegroundColorSpan(colorGray), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val reportString = textView.context.resources.getString(R.string.detail_report_small)
        val reportIndex = result.indexOf(reportString)
        // indexOf gives -1 when the report text is absent, and the tip then stays plain with no
        // clickable part.
        if (reportIndex != -1) {
            val colorGray1 = Color.parseColor("#A3A1A6")
            val colorGray2 = Color.parseColor("#FFA9BEE2")
            // Makes everything from the report text to the end clickable
            val span = DetailTopTipsClickSpan(this@DetailTopTips, colorGray1, colorGray2)
            builder.setSpan(span, reportIndex, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
        val touch = LinkTouchHelper(textView)
        textView.setOnTouchListener(LinkTouchListener(touch))
    }
}
