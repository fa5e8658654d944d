package app.framework.common.ui.ranking

import app.data.api.WalletApi
import app.model.RankBook
import app.model.RankingBookList
import app.model.RankingTabList
import event.LoadState
import io.reactivex.Flowable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A ranking page: an empty page ends the list (Empty on page 1, NoMore after it), and
 * non-empty pages are appended, so the list shows every book loaded so far.
 */
class RankingListMapperTest {

    private val viewModel = RankingViewModel(object : WalletApi {
        override fun fetchRankingBooks(rankTypeId: Int?, rankId: String, section: Int?, page: Int, limit: Int): Single<RankingBookList> = Single.never()
        override fun observeRankingTabs(section: Int?): Flowable<RankingTabList> = Flowable.never()
    })

    private fun page(vararg ids: Int) = RankingBookList(
        ids.map { RankBook(it, 1, "book $it", 0, 0, "", "", null, "", "", "", "", 0.0, "", 0) }, ""
    )

    @Test
    fun anEmptyPageIsEmptyOnPageOneAndNoMoreLater() {
        viewModel.page = 1
        assertEquals(LoadState.Empty, RankingListMapper(viewModel)(page()).state)
        viewModel.page = 2
        assertEquals(LoadState.NoMore, RankingListMapper(viewModel)(page()).state)
    }

    @Test
    fun pagesAreAppended() {
        RankingListMapper(viewModel)(page(1, 2))
        val second = RankingListMapper(viewModel)(page(3))
        assertEquals(listOf(1, 2, 3), second.data!!.map { it.bookId })
    }
}
