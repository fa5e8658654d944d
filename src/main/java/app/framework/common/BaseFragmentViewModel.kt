/*
 * ViewModel that holds a popup repository, a subscription container and a stream of page configs.
 * The container is cleared when the ViewModel is cleared. The nested Factory builds it from
 * RepositoryProvider.userActionRepository().
 */
package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.popup.api.PopupApi

class BaseFragmentViewModel(val repository: PopupApi) : ViewModel() {
  val disposables = CompositeDisposable()
  /**
   * As a PublishSubject it delivers only configs emitted after a subscriber attaches.
   */
  val events: PublishSubject<BaseActivity.PageConfigs> = PublishSubject.create()

  override fun onCleared() {
    disposables.clear()
  }

  class Factory : ViewModelProvider.Factory {
    /**
     * Any class other than BaseFragmentViewModel or its supertypes makes the factory throw
     * ClassCastException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
      modelClass.isAssignableFrom(BaseFragmentViewModel::class.java) -> BaseFragmentViewModel(
        RepositoryProvider.userActionRepository()
      )
      else -> throw ClassCastException("not BaseFragmentViewModel class")
    } as T
  }
}
