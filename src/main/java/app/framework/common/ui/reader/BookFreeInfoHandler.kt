/*
 * Shows or hides the reader's limited-time countdown from a PromptInfo: a nonzero promptId
 * positions the timer, sets its time and pattern, starts it and wires taps to
 * ReaderLimitTooltipClickListener, while a zero promptId just hides it.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.FrameLayout
import com.facebook.appevents.codeless.internal.b_2
import com.novanovel.app.R
import app.model.PromptInfo

internal class BookFreeInfoHandler(
    private val fragment: ReaderFragment
) : (PromptInfo) -> Unit {
    override fun invoke(info: PromptInfo) {
        if (info.promptId != 0) {
            val layoutParams = ReaderFragment.getBinding(fragment).limitTime.layoutParams as FrameLayout.LayoutParams
            // The top margin is the layout's top plus bottom minus b_2.t(2.0f), truncated to an
            // Int.
            layoutParams.topMargin =
                (fragment.config.layout.top + fragment.config.layout.bottom - b_2.t(2.0f)).toInt()
            ReaderFragment.getBinding(fragment).limitTime.layoutParams = layoutParams
            // Elapse time and the timer pattern are both set before start() is called.
            ReaderFragment.getBinding(fragment).limitTime.setElapseTime(info.promptTime)
            ReaderFragment.getBinding(fragment).limitTime.setTimePattern(fragment.getString(R.string.reader_timer_pattern))
            ReaderFragment.getBinding(fragment).limitTime.start()
            ReaderFragment.getBinding(fragment).limitTime.visibility = View.VISIBLE
            // Each call installs a new listener bound to this PromptInfo, replacing any earlier
            // one.
            ReaderFragment.getBinding(fragment).limitTime.setOnClickListener(
                ReaderLimitTooltipClickListener(fragment, info)
            )
        } else {
            ReaderFragment.getBinding(fragment).limitTime.visibility = View.GONE
        }
    }
}
