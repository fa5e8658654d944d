package app.framework.common.ui.reader

import com.elritix.common.transform.ExceptionTransform as ErrorMapper

/**
 * Forwards the code and description of a bulk unlock error to [SubscribeViewModel.catalogSubject]
 * Used by [SubscribeViewModel.observerCount]
 */
internal class ObserverCountErrorSubscriber(private val viewModel: SubscribeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors go to catalogSubject as a code and description pair, not to subscriptionSubject.
        viewModel.catalogSubject.onNext(ErrorMapper.resolveError(throwable).code to ErrorMapper.resolveError(throwable).desc)
    }
}
