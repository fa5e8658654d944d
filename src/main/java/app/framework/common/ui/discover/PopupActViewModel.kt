package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.api.ReadHistoryApi
import app.framework.common.injection.RepositoryProvider
import app.model.PopupAct
import com.elritix.data.SystemDataRepository

class PopupActViewModel(val repository: ReadHistoryApi) : ViewModel() {

  /**
   * ActSubjectForwarder feeds acts into this subject.
   */
  val actSubject: io.reactivex.subjects.a_2<PopupAct> = io.reactivex.subjects.a_2()
  val disposables = io.reactivex.disposables.a_2()
  /**
   * The cast throws if the provider returns another repository type.
   */
  val systemDataRepository = RepositoryProvider.getSystemRepository() as SystemDataRepository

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
    disposables.e()
  }
}
