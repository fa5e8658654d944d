/*
 * Turns one fetched page into a Resource. An empty page gives NoMore after page 1 and Empty on
 * page 1. Otherwise its books are appended to the ViewModel's list, and the whole list so far is
 * emitted.
 */
package app.framework.common.ui.ranking

import app.model.RankBook as RankingBook
import app.model.RankingBookList as RankingList
import event.LoadState
import event.Resource

class RankingListMapper(private val viewModel: RankingViewModel) : (RankingList) -> Resource<List<RankingBook>> {
    override fun invoke(it: RankingList): Resource<List<RankingBook>> {
        return if (it.list.size == 0) {
            if (viewModel.page > 1) {
                Resource(LoadState.NoMore)
            } else {
                Resource(LoadState.Empty)
            }
        } else {
            viewModel.rankings.addAll(it.list)
            Resource(viewModel.rankings)
        }
    }
}
