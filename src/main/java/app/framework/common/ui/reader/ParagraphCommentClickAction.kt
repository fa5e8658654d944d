/*
 * Passes a paragraph comment click's paragraph id, index and comment id unchanged to
 * updateParagraphComment.
 */
package app.framework.common.ui.reader

import action.CommentClickAction

class ParagraphCommentClickAction(private val fragment: ReaderFragment) : CommentClickAction {
    override fun invoke(paragraphId: Int, index: Int, commentId: Int) {
        fragment.bookViewModel.updateParagraphComment(paragraphId, index, commentId)
    }
}
