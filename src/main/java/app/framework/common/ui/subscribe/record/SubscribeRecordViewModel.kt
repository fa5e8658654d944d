package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookListApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.MultiCallback
import app.framework.common.ui.genre.FunctionAdapter
import app.framework.common.ui.settings.email.bindemail.BindEmailConsumer
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2
import app.model.CostBook
import event.LoadState
import event.Resource

/**
 * Holds the stream of cost records for the fragment. The first page, offset 0, is requested as
 * soon as the view model is created.
 */
class SubscribeRecordViewModel(
    val repository: BookListApi
) : ViewModel() {
    val disposables = io.reactivex.disposables.a_2()

    val costBookSubject = io.reactivex.subjects.a_2<Resource<List<CostBook>>>()

    init {
        requestCostBook(0)
    }

    fun requestCostBook(offset: Int) {
        // Every request emits Loading before fetching, so observers see one Loading state per
        // page.
        costBookSubject.onNext(Resource(LoadState.Loading))
        val costBooks = repository.getCategoryList(offset)
        // Each fetched list is wrapped in a Resource before it is published to the subject.
        val toResource = FunctionAdapter({ it: List<CostBook> -> Resource(it) }, 8)
        val mapped = j_2(costBooks, toResource)
        val withFallback = k_2(mapped, MultiCallback.variant7, null)
        val publish = BindEmailConsumer(
            { it: Resource<List<CostBook>> ->
                costBookSubject.onNext(it)
            },
            6
        )
        disposables.b(d_2(withFallback, publish).r())
    }

    override fun onCleared() {}

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This factory builds only this view model, backed by the account repository. Any
            // other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                return SubscribeRecordViewModel(
                    RepositoryProvider.getAccountRepository()
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
