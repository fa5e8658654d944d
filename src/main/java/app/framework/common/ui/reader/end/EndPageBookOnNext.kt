package app.framework.common.ui.reader.end

import app.model.EndPageBook

import kotlin.math.min

internal class EndPageBookOnNext(private val viewModel: EndViewModel, private val offset: Int) : Function1<EndPageBook, Unit> {
    /**
     * For example, 3 rows fetch offsets 0 to 2, 10 rows stop after 4, and 0 or 1 row stop after 0.
     */
    override fun invoke(it: EndPageBook) {
        viewModel.endPageBookSubject.onNext(it)
        // Request the next offset until the available rows or the fifth offset is reached
        if (offset < min(it.totalRows - 1, 4)) viewModel.offsetSubject.onNext(offset + 1)
        else viewModel.endPageBookSubject.onComplete()
    }
}
