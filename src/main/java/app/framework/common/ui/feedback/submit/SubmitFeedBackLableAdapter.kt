/*
 * The adapter copies the labels into a mutable list it owns and binds each row's text, marking a
 * row selected when its adapter position equals selectedIndex.
 */
package app.framework.common.ui.feedback.submit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R

/** The feedback types (use_feed_items) to pick from; the picked one is shown selected. */
class SubmitFeedBackLableAdapter(labels: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_back_label, labels.toMutableList()) {

    /**
     * Changing this alone does not redraw anything; convert reads it only when a row is bound, so
     * existing rows update only when rebound.
     */
    @JvmField
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.item_feed_back_label, item)
        helper.getView<android.view.View>(R.id.item_feed_back_label).isSelected =
            helper.adapterPosition == selectedIndex
    }
}
