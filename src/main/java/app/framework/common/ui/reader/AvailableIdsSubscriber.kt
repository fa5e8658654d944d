package app.framework.common.ui.reader

/**
 * Forwards the available chapter ids to [SubscribeViewModel.availableIdsSubject]
 * Used by [SubscribeViewModel.getAvailableIds]
 */
internal class AvailableIdsSubscriber(private val viewModel: SubscribeViewModel) : (List<Int>) -> Unit {
    override fun invoke(ids: List<Int>) {
        // ObserverCountMapper takes its leading ids from the latest list sent here.
        viewModel.availableIdsSubject.onNext(ids)
    }
}
