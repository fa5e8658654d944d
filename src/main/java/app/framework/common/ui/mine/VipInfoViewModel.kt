/*
 * Holds the user's VIP details for the view. init mirrors observeUserVipDetailInfo into
 * actionSubject. requestUpdate triggers a debounced getReadConfig call whose result is discarded.
 * Both subscriptions are kept in disposables and end in onCleared. The repository must be a
 * UserDataRepository, because init casts it.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.data.api.DownloadApi
import app.model.UserVipOwner

class VipInfoViewModel(val repository: DownloadApi) : ViewModel(){
	private val disposables = CompositeDisposable()
	val actionSubject = BehaviorSubject.create<UserVipOwner>()
	val updateSubject = PublishSubject.create<Int>()
	/**
	 * hide() returns a plain Observable view of actionSubject, so holders of it cannot push
	 * values.
	 */
	fun actionStream() = actionSubject.hide()

	init {
		(repository as UserDataRepository).observeUserVipDetailInfo().doOnNext {
			actionSubject.onNext(it)
		}.subscribe().bind()

		// Example: three requestUpdate calls 100 ms apart produce a single getReadConfig call,
		// made 250 ms after the last one. Errors complete silently, so later updates still work.
		updateSubject.debounce(250, TimeUnit.MILLISECONDS)
			.flatMapCompletable {
				repository.getReadConfig().ignoreElement().onErrorComplete()
			}
			.subscribe()
			.bind()
	}

	fun requestUpdate() {
		// The value 1 is ignored, since only the timing of the emission matters.
		updateSubject.onNext(1)
	}

	override fun onCleared() {
		disposables.dispose()
	}

	private fun Disposable.bind() {
		disposables.add(this)
	}

	class ViewModelFactory : ViewModelProvider.Factory{
		override fun <T : ViewModel> create(c: Class<T>): T {
			// An unsupported class raises ClassCastException here, whereas the other factory
			// throws IllegalArgumentException.
			return if (c.isAssignableFrom(VipInfoViewModel::class.java)) {
				VipInfoViewModel(
					RepositoryProvider.getUserRepository(),

				) as T
			} else throw ClassCastException("not a valid class")

		}

	}
}
