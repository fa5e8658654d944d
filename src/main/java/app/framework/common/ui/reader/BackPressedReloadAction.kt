/*
 * Reloads the book through getBook, reusing the view model's own initialChapterId.
 */
package app.framework.common.ui.reader

import action.NoArgAction

class BackPressedReloadAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.bookViewModel.run { getBook(initialChapterId) }
    }
}
