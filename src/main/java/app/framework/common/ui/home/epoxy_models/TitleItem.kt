/*
 * Draws a recommendation section header from recommend: its name plus either a "more" action or a
 * countdown. The layout is inflated and attached on first use of binding, so bindRecommend() needs
 * recommend set first and can run again when the view is reused.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.StoreItemTitleBinding2
import com.novanovel.app.R
import app.model.StoreRecommend

class TitleItem(
    context: Context
) : FrameLayout(
    context,
    null,
    DEFAULT_VALUE
) {
    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(
                R.layout.item_home_recommend_title_new,
                this,
                false
            )
            .also { addView(it) }
            .let { StoreItemTitleBinding2.bind(it) }
    }

    var listener: ((String) -> Unit)? = null
    lateinit var recommend: StoreRecommend

    fun bindRecommend() {
        with(binding) {
            // The subtitle is set below, but this keeps it hidden on every bind.
            hint.isGone = true
            name.text = recommend.name
            hint.text = recommend.subtitle
            // A positive limitTime wins and the countdown replaces the more link; otherwise a
            // positive discountTime still shows it. For example, limitTime 0 and discountTime 5
            // show the discount pattern alongside any more link.
            if (recommend.limitTime > 0) {
                moreView.isGone = true
                chronometer.isVisible = true
                chronometer.setElapseTime(recommend.limitTime)
                chronometer.setTimePattern(
                    resources.getString(R.string.main_time_pattern))

                chronometer.isStyled = true
                chronometer.start()

            } else {
                // The link needs both a label and an action.
                moreView.isVisible =
                    recommend.actionName.isNotEmpty() && recommend.action.isNotEmpty()
                more.text = recommend.actionName
                chronometer.isGone = true
            }
            if (!chronometer.isVisible) {
                chronometer.isVisible = recommend.discountTime > 0
                if (chronometer.isVisible) {
                    chronometer.setElapseTime(recommend.discountTime)
                    chronometer.setTimePattern(
                        resources.getString(R.string.main_limittime_pattern))
                    chronometer.start()
                }
            }

            // Reads recommend at tap time, so a rebind with new data also changes the reported
            // action.
            moreView.setOnClickListener {
                listener?.invoke(recommend.action)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
