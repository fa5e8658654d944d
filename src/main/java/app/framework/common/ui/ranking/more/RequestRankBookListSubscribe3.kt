/*
 * A consumer of a nullable Resource of ranked books. It is bound to a RankingMoreViewModel and a
 * limit, and invoke first checks that the view model is non-null.
 */
package app.framework.common.ui.ranking.more

import event.Resource
import app.model.RankBook
import java.util.Objects

internal class RequestRankBookListSubscribe3(
    private val viewModel: RankingMoreViewModel,
    private val limit: Int
) : Function1<Resource<out List<RankBook>?>?, Unit> {
    override fun invoke(resource: Resource<out List<RankBook>?>?) {
        Objects.requireNonNull(viewModel)
        throw NullPointerException()
    }
}
