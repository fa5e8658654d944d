/*
 * Error callback for getShareInfo that turns the Throwable's errorCode and errorDesc into a
 * LoadState.Error Resource on shareInfoSubject.
 */
package app.framework.common.ui.mine

import app.framework.common.errorCode
import app.framework.common.errorDesc
import event.LoadState
import event.Resource

internal class ShareInfoError(private val model: AccountCenterViewModel) : (Throwable) -> Unit {
	override fun invoke(it: Throwable) {
		val code = it.errorCode()
		val desc = it.errorDesc()
		model.shareInfoSubject.onNext(Resource(LoadState.Error(code, desc)))
	}
}
