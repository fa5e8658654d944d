/*
 * Success callback for getShareInfo that wraps the ShareInfo in a Resource, which follows the
 * earlier loading state.
 */
package app.framework.common.ui.mine

import event.Resource
import app.model.ShareInfo

internal class ShareInfoSuccess(private val model: AccountCenterViewModel) : (ShareInfo) -> Unit {
	override fun invoke(it: ShareInfo) {
		model.shareInfoSubject.onNext(Resource(it))
	}
}
