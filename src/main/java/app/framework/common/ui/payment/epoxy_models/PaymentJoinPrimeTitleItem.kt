/*
 * Renders a tappable title row from a string resource, with the first "50%" in it recoloured by a
 * foreground colour span. A tap anywhere on the row calls listener. The layout is inflated lazily
 * on first access to binding, so the first render() call builds the view.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import databinding.PaymentJoinPrimeTitleBinding

class PaymentJoinPrimeTitleItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_INT = 0
    }

    var listener: (() -> Unit)? = null

    /**
     * Inflated without attaching, then added to this FrameLayout by addView, so the layout's root
     * becomes a child of this view once built.
     */
    private val binding: PaymentJoinPrimeTitleBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.payment_join_prime_title, this, false)
            .also(::addView)
            .let(PaymentJoinPrimeTitleBinding::bind)
    }

    fun render() {
        binding.root.setOnClickListener {
            listener?.invoke()
        }

        val recharge50TitleContent = resources.getString(R.string.recharge_to_get_50_more_vouchers)

        val spannable = SpannableStringBuilder(recharge50TitleContent)

        val color = "#FF1B1B1B"

        val tmpContent = resources.getString(R.string.recharge_to_get_50_more_vouchers)

        val start = tmpContent.indexOf("50%")

        // The span covers exactly the three characters of "50%"; when the text lacks it, indexOf
        // gives -1 and the title stays uncoloured.
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, start + 3, SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.title.text = spannable
    }
}
