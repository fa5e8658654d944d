/*
 * Turns each offset that offsetSubject emits into a Single fetching the end page book at that
 * offset, for flatMapSingle in EndViewModel. A failure is reported through EndPageBooksOnError,
 * and a success through EndPageBookOnNext, which then picks the next offset or ends paging.
 */
package app.framework.common.ui.reader.end

import app.model.EndPageBook

import io.reactivex.SingleSource

internal class FetchEndPageBooks(private val viewModel: EndViewModel) : Function1<Int, SingleSource<out EndPageBook>> {
    override fun invoke(offset: Int): SingleSource<out EndPageBook> {
        return (viewModel.endPageRepository.getEndPageBook(viewModel.bookId, offset, 5, 1) as io.reactivex.Single<EndPageBook>)
            .doOnError(EndPageBooksOnError(viewModel))
            .doOnSuccess(EndPageBookOnNext(viewModel, offset))
    }
}
