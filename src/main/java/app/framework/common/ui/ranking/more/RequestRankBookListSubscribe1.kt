/*
 * A mapping function that turns a fetched RankingBookList into a Resource that wraps a nullable
 * list of ranked books. It is bound to a RankingMoreViewModel, whose non-null status invoke checks
 * first.
 */
package app.framework.common.ui.ranking.more

import event.Resource
import app.model.RankBook
import app.model.RankingBookList
import java.util.Objects

internal class RequestRankBookListSubscribe1(
    private val viewModel: RankingMoreViewModel
) : Function1<RankingBookList, Resource<List<RankBook>?>?> {
    override fun invoke(it: RankingBookList): Resource<List<RankBook>?>? {
        Objects.requireNonNull(viewModel)
        throw NullPointerException()
    }
}
