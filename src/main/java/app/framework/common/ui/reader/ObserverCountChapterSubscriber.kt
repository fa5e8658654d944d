package app.framework.common.ui.reader

import app.model.BatchSubscribeInfo

/**
 * Forwards the bulk unlock result to [SubscribeViewModel.subscriptionSubject]
 * Used by [SubscribeViewModel.observerCount]
 */
internal class ObserverCountChapterSubscriber(private val viewModel: SubscribeViewModel) : (BatchSubscribeInfo) -> Unit {
    override fun invoke(result: BatchSubscribeInfo) {
        // Emits the bulk result once for each successful unlock request.
        viewModel.subscriptionSubject.onNext(result)
    }
}
