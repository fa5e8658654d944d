/*
 * Holds the splash finish signal that the splash fragment and its activity share through the
 * activity-scoped view model. finishSubject is a BehaviorSubject, so a subscriber that arrives
 * after the fragment emits still receives the latest value.
 */
package app.framework.common.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.payment.sku.PurchaseInfo
import event.Resource

class SplashViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()
    val finishSubject = BehaviorSubject.create<Any>()

    /** Restored purchases for MainActivity to complete; nothing emits here yet. */
    val ensureSkuHandleSuccess: PublishSubject<Resource<List<PurchaseInfo>>> = PublishSubject.create()

    override fun onCleared() {
        // Disposing on clear releases every subscription added to compositeDisposable when the
        // owning scope ends.
        compositeDisposable.dispose()

    }

    class SplashViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SplashViewModel or a supertype of it is accepted, and any other class throws.
            if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                return SplashViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
