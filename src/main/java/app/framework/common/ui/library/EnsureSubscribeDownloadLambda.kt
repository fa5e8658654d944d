/*
 * Mirrors the downloaded book ids into both the bookshelf adapter and the folder books adapter,
 * replacing each id list rather than merging, then redraws every row of each adapter.
 */
package app.framework.common.ui.library

// Called with the downloaded book ids; refreshes both adapters with them.
class EnsureSubscribeDownloadLambda(private val fragment: LibraryFragment) : (List<Int>) -> Unit {
    override fun invoke(fragmentIds: List<Int>) {
        val bookshelfAdapter = fragment.adapter
        bookshelfAdapter.downloadIds.clear()
        bookshelfAdapter.downloadIds.addAll(fragmentIds)
        bookshelfAdapter.notifyDataSetChanged()

        val folderBooksAdapter = fragment.folderBooksAdapter
        folderBooksAdapter.downloadedIds.clear()
        folderBooksAdapter.downloadedIds.addAll(fragmentIds)
        folderBooksAdapter.notifyDataSetChanged()
    }
}
