/*
 * Loads the next page of home recommendations when the scroll listener base class asks for more
 * data.
 */
package app.framework.common.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreListener(private val fragment: HomeFragment, layoutManager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        // The load-more flag is set and the footer is shown before the request starts.
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.homeController.showLoadMore()
        fragment.viewModel.run {
            // Next page of recommendations starts after the books already shown
            val moreBooksSize = this@HomeLoadMoreListener.fragment.homeController.moreBooksSize
            // The offset is the number of extra books already shown, and pages hold 10.
            // onErrorReturn turns a failure into a fallback value, so the success handler still
            // runs.
            val disposable = homeRepository.fetchRecommend(moreBooksSize, limit = 10)
                    .map(recommendRequestOne)
                    .onErrorReturn(recommendRequestFallback)
                    .doOnSuccess(recommendRequestThree)
                    .subscribe()
            // The subscription is kept in the view model's disposables rather than dropped.
            disposables.add(disposable)
        }
    }

}
