/*
 * Shows one tag chip. setTagText writes the label, and setupClick makes a click pass the label's
 * text to listener and report the click to SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.TagItemBinding
import android.view.LayoutInflater

class DetailTagItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((String) -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_book_detail_tag, this, false)
        addView(view)
        TagItemBinding.bind(view)
    }

    fun setupClick() {
        // The text is read at click time, so later setTagText calls take effect without calling
        // setupClick again.
        binding.rootView.setOnClickListener { view ->
            listener?.invoke(binding.tagText.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun setTagText(tag: String) {
        binding.tagText.text = tag
    }
}
