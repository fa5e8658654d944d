package app.framework.common.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.a_2

class SplashViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()
    /**
     * Emits when the splash is done, whether by timeout, skip or a click on the operation.
     */
    val finishSubject = a_2<Any>()

    override fun onCleared() {
        compositeDisposable.e()
    }

    class SplashViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                return SplashViewModel() as T
            }
            // This factory builds only SplashViewModel.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
