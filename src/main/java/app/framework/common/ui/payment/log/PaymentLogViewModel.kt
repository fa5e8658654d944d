/*
 * Fetches recharge records from the repository and publishes Loading, then data or an error, into
 * a BehaviorSubject that replays the latest state to each new observer. The first request, with
 * argument 0, starts in init.
 */
package app.framework.common.ui.payment.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.BookListApi
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import app.model.PurchaseDetail
import event.LoadState
import event.Resource

class PaymentLogViewModel(private val repository: BookListApi) : ViewModel() {

    val pageSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<PurchaseDetail>>>()
    private val disposables = CompositeDisposable()

    init {
        requestPaymentList(0)
    }

    fun requestPaymentList(page: Int) {
        // Loading is emitted before the request, so observers see it first.
        pageSubject.onNext(Resource(LoadState.Loading))
        disposables.add(repository.getPurchaseDetails(page)
            .map {
                Resource(it)
            }
            .onErrorReturn {
                // A failure becomes an Error resource, so pageSubject never gets onError and stays
                // usable for later requests.
                Resource(LoadState.Error(it))
            }
            .doOnSuccess {
                pageSubject.onNext(it)
            }
            .subscribe())
    }

    override fun onCleared() {
        // Drops any request still in flight.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) {
                // PaymentLogViewModel is the only type this factory builds. Any other type throws.
                return PaymentLogViewModel(RepositoryProvider.getAccountRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }


}
