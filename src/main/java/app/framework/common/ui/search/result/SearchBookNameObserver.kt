/*
 * Starts a name lookup for the typed text, maps the found names to suggestion rows, and hands them
 * to SearchBookNameResultConsumer, or an empty list on error.
 */
package app.framework.common.ui.search.result

import io.reactivex.internal.observers.ConsumerSingleObserver

class SearchBookNameObserver(private val viewModel: SearchViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The previous lookup is dropped from viewModel.disposables before the new one is stored,
        // so only the latest text's request stays tracked.
        viewModel.searchObserver?.let { oldObserver ->
            viewModel.disposables.remove(oldObserver)
        }

        val newObserver = viewModel.searchRepository.searchBooks(it)
            .map(SearchBookNameListMapper)
            .onErrorReturn { emptyList() }
            .doOnSuccess(SearchBookNameResultConsumer(it, viewModel))
            .subscribe() as ConsumerSingleObserver<*>

        viewModel.searchObserver = newObserver
        viewModel.disposables.add(newObserver)
    }
}
