/*
 * Wraps loaded share info in a Resource and emits it on shareInfoSubject.
 */
package app.framework.common.ui.reader.end

import app.model.ShareInfo
import event.Resource

internal class ShareInfoOnNext(private val viewModel: EndViewModel) : Function1<ShareInfo, Unit> {
    override fun invoke(it: ShareInfo) {
        viewModel.shareInfoSubject.onNext(Resource(it))
    }
}
