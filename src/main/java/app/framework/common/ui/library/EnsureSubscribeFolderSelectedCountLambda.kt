package app.framework.common.ui.library

import app.model.ExtendBookShelf

// EnsureSubscribe folder counts.
// Finds the folder in the adapter data, stores its selected count and refreshes its row,
// one position further down when the header is shown outside selection mode.
class EnsureSubscribeFolderSelectedCountLambda(private val fragment: LibraryFragment) : (Pair<String, Int>) -> Unit {
    override fun invoke(p1: Pair<String, Int>) {
        val self = fragment
        val pair = p1
        var shelf: ExtendBookShelf? = null
        var hand: Boolean
        for (element in self.adapter.getData()) {
            val bookshelfItem = element
            hand = bookshelfItem.bookShelf.folderName == pair.component1()
            if (hand) {
                shelf = bookshelfItem
                break
            }
        }
        // An unknown folder name leaves the list and its rows untouched.
        val folderShelf = shelf ?: return
        folderShelf.shelfIndex = pair.component2()
        // Uses the same folder-name test as the loop, so this finds the position of the shelf just
        // updated.
        val index = self.adapter.getData().indexOfFirst(EnsureSubscribeFolderSelectedCountRunLambda(folderShelf))
        if (!self.selectionMode && self.recommendBanners != null) {
            // The header takes the first adapter row, so a folder at data index 2 is row 3.
            self.adapter.notifyItemChanged(index + 1, 1)
        } else {
            self.adapter.notifyItemChanged(index, 1)
        }
    }
}
