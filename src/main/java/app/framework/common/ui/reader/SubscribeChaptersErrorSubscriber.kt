package app.framework.common.ui.reader

import com.elritix.common.transform.ExceptionTransform as ErrorMapper

/**
 * Forwards the code and description of a chapter unlock error to [SubscribeViewModel.catalogSubject]
 * Used by [SubscribeViewModel.subscribeChapters]
 */
internal class SubscribeChaptersErrorSubscriber(private val viewModel: SubscribeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = viewModel.run {
        // Emits the same code and description pair as a bulk unlock error, on catalogSubject.
        catalogSubject.onNext(ErrorMapper.resolveError(throwable).code to ErrorMapper.resolveError(throwable).desc)
    }
}
