package app.framework.common.ui.reader

/**
 * Unlocks the first [count] available chapters; errors are forwarded and then completed
 * Used by [SubscribeViewModel.observerCount]
 */
internal class ObserverCountMapper(private val viewModel: SubscribeViewModel) : (Int) -> ya.c_2 {
    override fun invoke(count: Int): ya.c_2 = viewModel.run {
        // With no ids the list is empty; a count above its size or below zero makes subList throw.
        val ids = availableIdsSubject.o().orEmpty().subList(0, count)
        io.reactivex.internal.operators.completable.e_2(
                bookRepository.subscribeChapters(bookId, ids.toList())
                        .g(ObserverCountChapterSubscriber(this)::invoke)
                        .f(ObserverCountErrorSubscriber(this)::invoke)
        ).i()
    }
}
