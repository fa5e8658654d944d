/*
 * Handles a tap on an unlock-record row by reading the CostBook at that position from the
 * fragment's adapter. Records whose section is 3 or 6 pass the library_warn_comic string to
 * x0_2.D. Every other record opens BookDetailActivity for its bookId with the "unlocked" tag.
 */
package app.framework.common.ui.subscribe.record

import android.view.View
import app.framework.common.ui.bookdetail.BookDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.model.CostBook

class RecordItemClickListener(val fragment: SubscribeRecordFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast is nullable, so a null entry at the position does nothing.
        val item = fragment.adapter.data[position] as CostBook?
        item?.let {
            if (it.section == 3 || it.section == 6) {
                x0_2.D(fragment.requireContext(), fragment.getString(R.string.library_warn_comic))
            } else {
                BookDetailActivity.start(
                    fragment.requireContext(),
                    it.bookId.toString(),
                    "unlocked"
                )
            }
        }
    }
}
