package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import app.framework.common.ConsumerAdapter
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.schedulers.Schedulers

class AddToLibraryListener(
    private val fragment: BookDetailFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when {
            // When isReady() is true the book is removed from the library; otherwise it is added
            // and the add is tracked.
            fragment.isReady() -> {
                val viewModel = fragment.bookDetailViewModel
                val disposable = d_2(RemoveFromLibraryTask(viewModel))
                    .subscribeOn(Schedulers.io())
                    .f(RemoveFromLibraryCallback(viewModel, 0))
                    .subscribe()
                // Kept in the view model's disposables so it is disposed along with them.
                viewModel.disposables.add(disposable)
            }
            else -> {
                val viewModel = fragment.bookDetailViewModel
                val bookId: Int = viewModel.bookId
                val disposable = viewModel.bookShelfRepository
                    .addToLibrary(bookId)
                    .subscribeOn(Schedulers.io())
                    .g(ConsumerAdapter(AddToLibrarySubscribeHandler(viewModel), 6))
                    .f(AddToLibraryCallback(viewModel, 0))
                    .subscribe()
                // Kept in the view model's disposables so it is disposed along with them.
                viewModel.disposables.add(disposable)

                // These events fire right after subscribing, before the add has finished, and only
                // on the add path.
                FacebookAnalytics.addToWishlist(fragment.bookId)
                FacebookAnalytics.mFbLogger.logEvent(
                    "fb_mobile_add_to_wishlist",
                    bundleOf("position" to "detail")
                )
                FacebookAnalytics.mAnalytics.logAddToWishlist()
                SensorsAnalytics.trackAddToLibrary(
                    bookId = fragment.bookId,
                    bookStatus = fragment.book?.status.toString(),
                    isFromDetail = true,
                    bookType = "1"
                )
            }
        }
    }

}
