package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.ReadHistoryApi
import app.framework.common.injection.RepositoryProvider
import app.model.PopupAct
import com.elritix.data.SystemDataRepository
import com.elritix.data.ActDataRepository
import io.reactivex.Flowable

class PopupActViewModel(val repository: ReadHistoryApi) : ViewModel() {

  /**
   * ActSubjectForwarder feeds acts into this subject.
   */
  val actSubject: io.reactivex.subjects.BehaviorSubject<PopupAct> = io.reactivex.subjects.BehaviorSubject.create()
  val disposables = io.reactivex.disposables.CompositeDisposable()
  /**
   * The cast throws if the provider returns another repository type.
   */
  val systemDataRepository = RepositoryProvider.getSystemRepository() as SystemDataRepository

  /**
   * The pop-up acts for one kind of user (1 new, 2 older signed-in, 0 older guest): those placed
   * for that kind which are running now and were not shown in the last two hours.
   */
  fun fetch(type: Int): Flowable<List<PopupAct>> =
    (repository as ActDataRepository).fetchPopupActs()
      .map { list -> list.filter { it.popPosition == type && RecentActFilter(it) } }
      .toFlowable()

  class Factory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; this factory only builds PopupActViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return PopupActViewModel(RepositoryProvider.getActRepository()) as T
    }
  }

  override fun onCleared() {
    disposables.dispose()

  }
}
