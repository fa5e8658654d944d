/*
 * Success callback that wraps the received share info in a Resource and emits it on
 * shareInfoSubject.
 */
package app.framework.common.ui.bookdetail

import event.Resource
import app.model.ShareInfo

private class ShareInfoForwarder(
    private val model: BookDetailViewModel
) : (ShareInfo) -> Unit {
    override fun invoke(info: ShareInfo) {
        model.shareInfoSubject.onNext(Resource(info))
    }
}
