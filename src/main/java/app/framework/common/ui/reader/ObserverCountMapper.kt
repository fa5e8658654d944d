package app.framework.common.ui.reader

/**
 * Unlocks the first [count] available chapters; errors are forwarded and then completed
 * Used by [SubscribeViewModel.observerCount]
 */
internal class ObserverCountMapper(private val viewModel: SubscribeViewModel) : (Int) -> io.reactivex.CompletableSource {
    override fun invoke(count: Int): io.reactivex.CompletableSource = viewModel.run {
        // With no ids the list is empty; a count above its size or below zero makes subList throw.
        val ids = availableIdsSubject.value.orEmpty().subList(0, count)
        io.reactivex.Completable.fromSingle(
                bookRepository.getBookDownloads(bookId, ids.toIntArray())
                        .doOnSuccess(ObserverCountChapterSubscriber(this)::invoke)
                        .doOnError(ObserverCountErrorSubscriber(this)::invoke)
        ).onErrorComplete()
    }
}
