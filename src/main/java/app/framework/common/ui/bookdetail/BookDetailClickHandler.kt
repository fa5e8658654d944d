package app.framework.common.ui.bookdetail

import android.view.View

/**
 * Shared click callback; [kind] picks the branch. Kind 1: a folded text's arrow view, selected
 * while the text is expanded.
 */
class BookDetailClickHandler(private val target: Any, private val kind: Int = 0) : FolderTextView.FoldListener {

    override fun onFoldToggled(isExpanded: Boolean) {
        when (kind) {
            1 -> (target as View).isSelected = isExpanded
        }
    }
}
