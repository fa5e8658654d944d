package app.framework.common.ui.ranking

import app.model.RankBook as RankingBook
import event.LoadState
import event.Resource

class RankingListConsumer(private val viewModel: RankingViewModel, private val limit: Int) :
    (Resource<List<RankingBook>>) -> Unit {
    override fun invoke(resource: Resource<List<RankingBook>>) {
        // The resource is forwarded first, so NoMore always follows its Success. With limit 20, a
        // 12-item list gives Success, then NoMore.
        viewModel.rankingSubject.onNext(resource)
        if (resource.state == LoadState.Success) {
            // A page shorter than the limit means there is nothing more to load.
            if ((resource.data?.size ?: 0) < limit) viewModel.rankingSubject.onNext(Resource(LoadState.NoMore))
        }
    }
}
