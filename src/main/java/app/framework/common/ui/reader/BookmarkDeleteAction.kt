/*
 * Deletes the bookmark at an adapter position. It runs RemoveBookmarkTask on an IO thread, then
 * removes the bookmark's position from the loaded previous and next chapters of the page view.
 */
package app.framework.common.ui.reader

import action.NoArgAction
import app.model.Bookmark

class BookmarkDeleteAction(
    private val fragment: ReaderFragment,
    private val position: Int
) : NoArgAction {
    override fun invoke() {
        // position must be a valid index into bookmarkAdapter.data and the item must be a
        // Bookmark; otherwise this line throws.
        val bookmark = fragment.bookmarkAdapter.data[position] as Bookmark
        val viewModel = fragment.bookViewModel
        val bookmarkId = bookmark.id
        // A bookmark without an id skips the removal task, but its page markers are still cleared
        // below.
        if (bookmarkId != null) {
            val disposable = io.reactivex.Completable.fromAction(RemoveBookmarkTask(viewModel, bookmarkId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
            viewModel.disposables.add(disposable)
        }
        // 更新阅读页标签
        val chapterId = bookmark.chapterId
        val readerPageView = fragment.mBinding.readerPageView
        val previousChapter = readerPageView.previousChapter
        // bookmark.chapterId is compared with mChapterPosition, so both must use the same
        // numbering. Only the previous and next chapters are checked here, not the current one.
        if (previousChapter != null && previousChapter.mChapterPosition == chapterId) {
            previousChapter.mBookmarkPositions.remove(bookmark.chapterPosition)
        }
        val nextChapter = readerPageView.nextChapter
        if (nextChapter != null && nextChapter.mChapterPosition == chapterId) {
            nextChapter.mBookmarkPositions.remove(bookmark.chapterPosition)
        }
    }
}
