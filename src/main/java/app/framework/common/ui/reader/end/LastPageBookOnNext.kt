/*
 * Pushes loaded last-page book info into lastPageBookSubject, which replays it to later observers.
 */
package app.framework.common.ui.reader.end

import app.model.LastPageBookInfo

internal class LastPageBookOnNext(private val viewModel: EndViewModel) : Function1<LastPageBookInfo, Unit> {
    override fun invoke(it: LastPageBookInfo) {
        viewModel.lastPageBookSubject.onNext(it)
    }
}
