/*
 * Predicate matching a shelf entry whose folder name equals the target's, used with indexOfFirst
 * to find that folder's row position.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

class EnsureSubscribeFolderSelectedCountRunLambda(
    private val target: ExtendBookShelf,
) : (ExtendBookShelf) -> Boolean {
    private val onNext: (ExtendBookShelf) -> Boolean
        get() = { element ->
            element.bookShelf.folderName == target.bookShelf.folderName
        }

    override fun invoke(p1: ExtendBookShelf): Boolean = onNext(p1)
}
