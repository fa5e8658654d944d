/*
 * Frame layout that inflates the reader guide view into itself and exposes its binding.
 * setGuideTips fills the tip text, and show makes the pointer, slide and pulse views and the
 * layout itself visible. Only the XML constructor exists, so it is built from a layout file.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.novanovel.app.R
import app.ui.binding.FingerTipsBinding
import app.statusbar.DensityUtils.sp

class GuideLayout : FrameLayout {

    @JvmField val binding: FingerTipsBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The view is inflated without attaching it, then added by hand, so the inflated root can
        // be passed to FingerTipsBinding.bind.
        val view = LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
        addView(view)
        binding = FingerTipsBinding.bind(view)
        40f.sp()
    }

    fun setGuideTips(tips: String) {
        binding.textTips.text = tips
    }

    /** Shows the guide with its pointer, slide and pulse views; a tap hides it again. */
    fun show() {
        binding.pointerView.visibility = VISIBLE
        binding.slideView.visibility = VISIBLE
        binding.pulseView.visibility = VISIBLE
        visibility = VISIBLE
    }
}
