/*
 * Success callback that wraps the list of report entries in a Resource and emits it on
 * reportInfoSubject.
 */
package app.framework.common.ui.bookdetail

import event.Resource
import app.model.TortBookInfo

private class ReportInfoForwarder(
    private val model: BookDetailViewModel
) : (List<TortBookInfo>) -> Unit {
    override fun invoke(list: List<TortBookInfo>) {
        model.reportInfoSubject.onNext(Resource(list))
    }
}
