/*
 * Forwards each emitted bookshelf list unchanged to the fragment's onBookListChanged.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

internal class LibraryFragmentEnsureSubscribeBookshelf1(
    private val fragment: LibraryFragment
) : (List<ExtendBookShelf>) -> Unit {
    override fun invoke(list: List<ExtendBookShelf>) = fragment.onBookListChanged(list)
}
