/*
 * Reacts to each catalog load result by driving mBookIndexStateHelper through reset, empty,
 * content or error. A non-empty success refills mAdapter with the chapters, writes the chapter
 * total and selects the current chapter in the catalog list. A success that arrives while
 * isBookmarkLoaded is set clears the flag and restarts ReaderActivity for the same book instead.
 */
package app.framework.common.ui.reader

import com.novanovel.app.R
import event.LoadState
import event.Resource
import app.model.Chapter
import app.theme.WhiteTheme

internal class ReaderFragmentCatalogLambda(private val fragment: ReaderFragment) :
    Function1<Resource<List<Chapter>>, Unit> {
    override fun invoke(resource: Resource<List<Chapter>>) {
        val catalog = resource
        when (catalog.state) {
            LoadState.Loading -> {
                fragment.mBookIndexStateHelper.reset()
            }

            LoadState.Success -> {
                if (fragment.isBookmarkLoaded) {
                    fragment.isBookmarkLoaded = false
                    ReaderActivity.start(fragment.requireContext(), fragment.getBookId())
                } else {
                    val chapters = catalog.data
                    if (chapters == null || chapters.isEmpty()) {
                        fragment.mBookIndexStateHelper.showEmpty()
                    } else {
                        fragment.mBookIndexStateHelper.showContent()
                        val adapter = fragment.mAdapter
                        // The theme flags are set before notifyDataSetChanged so the rows are
                        // bound with the current style.
                        adapter.darkTheme = fragment.getConfig().style.theme.isDark()
                        adapter.lightBackground = fragment.getConfig().style.theme is WhiteTheme
                        // The list is replaced, not merged, so a repeated success never duplicates
                        // chapters.
                        adapter.chapters.clear()
                        adapter.chapters.addAll(chapters)
                        adapter.notifyDataSetChanged()
                        val binding = ReaderFragment.getBinding(fragment)
                        val text = fragment.getString(R.string.reader_catalog_chapters_total_des)
                        binding.chaptersTotalDes.text =
                            String.format(text, chapters.size.toString())
                        // Needs a current chapter in bookViewModel, and its position in the
                        // catalog is the row that setSelection scrolls to.
                        val position =
                            fragment.getChapterPosition(fragment.bookViewModel.requireCurrentChapter().id)
                        ReaderFragment.getBinding(fragment).readerCatalog.setSelection(position)
                        fragment.isMenuVisible = true
                    }
                }
            }

            is LoadState.Error -> {
                fragment.mBookIndexStateHelper.showError()
            }

            else -> {
            }
        }
    }
}
