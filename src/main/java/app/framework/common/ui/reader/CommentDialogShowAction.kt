/*
 * Opens the paragraph comment dialog for one paragraph of the current chapter and routes its count
 * updates back into the book view model.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment

import action.NoArgAction

class CommentDialogShowAction(
    private val fragment: ReaderFragment,
    private val indexOfParagraph: Int
) : NoArgAction {
    override fun invoke() {
        // Position and language type both come from requireCurrentChapter, read at the moment the
        // dialog is built.
        CommentFloatFragment
            .newInstance(5, fragment.bookId, fragment.bookViewModel.requireCurrentChapter().mChapterPosition,
                fragment.bookViewModel.requireCurrentChapter().mLanguageType, indexOfParagraph)
            .apply {
                // This bound reference is the same updateParagraphComment that
                // ParagraphCommentClickAction calls directly.
                countListener = fragment.bookViewModel::updateParagraphComment
            }
            .show(fragment.childFragmentManager, "ParagraphCommentsLongListDialog")
    }
}
