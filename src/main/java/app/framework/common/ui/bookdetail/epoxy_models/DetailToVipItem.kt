/*
 * Shows a VIP promotion card. updateText picks the description based on whether the text property
 * is empty, then routes card clicks to listener. When text is non-empty, the discount description
 * is shown with one substring colored. When it is null or empty, a plain join description is
 * shown.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.novanovel.app.R
import app.ui.binding.VipCardBinding

class DetailToVipItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Only whether this is null or empty matters. Its content is never displayed, because
     * updateText shadows it with a local string.
     */
    @JvmField var text: String? = ""
    var listener: (() -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_vip_card, this, false)
        addView(view)
        VipCardBinding.bind(view)
    }

    fun updateText() {
        binding.vipDesc.text = if (!text.isNullOrEmpty()) {
            // The local text shadows the property, so the span is built on the discount
            // description resource.
            val text = context.getString(R.string.detail_dialog_discount_join_vip_des)
            val topText = context.getString(R.string.detail_discount_get_vouchers)
            // The colored range starts at the first occurrence of the vouchers string inside the
            // description. For example, a match at index 10 with length 6 colors indices 10 up to
            // 16. setSpan needs a valid range, so the description must contain the vouchers
            // string.
            val indexStart = text.indexOf(topText)
            val indexEnd = indexStart + topText.length
            SpannableStringBuilder(text)
                .apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.color_ED3322
                            )
                        ),
                        indexStart,
                        indexEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        } else {
            context.getString(R.string.detail_join_vip_des)
        }
        // The listener is reattached on every updateText call.
        binding.vipCard.setOnClickListener {
            listener?.invoke()
        }
    }
}
