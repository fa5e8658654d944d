/*
 * Loads the next notification page when the base scroll listener calls fetchMoreData. Outside edit
 * mode it flags loading, shows the load-more row and fetches from the current item count. It then
 * publishes the page, an Empty state or an Error state on the view model's moreMessagesSubject.
 */
package app.framework.common.ui.message

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.elritix.common.transform.ExceptionTransform as ApiErrors
import event.LoadState
import event.Resource

class NotificationScrollListener(private val fragment: NotificationFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        if (!fragment.isEditMode) {
            fragment.loadMoreListener.setIsLoadMore(true)
            fragment.controller.showLoadMore()
            // 自动加载更多
            val model = fragment.viewModel
            // The subscription joins the view model's disposables, so refresh() or onCleared()
            // cancels a pending page load.
            model.disposables.add(model.messageRepository.getMessagePage(model.category, fragment.controller.getTotalItemCount())
                    .doOnSuccess {
                        if (it.list.isNullOrEmpty()) {
                            model.moreMessagesSubject.onNext(Resource(LoadState.Empty))
                        } else {
                            model.moreMessagesSubject.onNext(Resource(it))
                        }
                    }
                    .doOnError {
                        model.moreMessagesSubject.onNext(Resource(LoadState.Error(ApiErrors.resolveError(it).code, ApiErrors.resolveError(it).desc)))
                    }
                    .subscribe())
        } else {
            // In edit mode no request is made and the loading flag is cleared.
            fragment.loadMoreListener.setIsLoadMore(false)
        }
    }
}
