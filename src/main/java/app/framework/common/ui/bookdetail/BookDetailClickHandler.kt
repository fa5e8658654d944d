package app.framework.common.ui.bookdetail

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.novanovel.app.R

/**
 * Shared click callback; [kind] picks the branch. Kind 0: the book detail toolbar menu of
 * BookDetailFragment (share, report). Kind 1: a folded text's arrow view, selected while the text
 * is expanded.
 */
class BookDetailClickHandler(private val target: Any, private val kind: Int = 0) : FolderTextView.FoldListener,
    Toolbar.OnMenuItemClickListener {

    override fun onFoldToggled(isExpanded: Boolean) {
        when (kind) {
            1 -> (target as View).isSelected = isExpanded
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as BookDetailFragment
        when (item.itemId) {
            R.id.share -> fragment.mViewModel.requestShareInfo()
            // The infringement list comes first; ReportSubscriber opens the report dialogs on it.
            R.id.report -> fragment.mViewModel.requestReportInfo()
            else -> return false
        }
        return true
    }
}
