/*
 * Reports a failed chapter purchase by emitting its error code and description on the model's
 * chapterErrors.
 */
package app.framework.common.ui.download

import extensions.asApiErrors

internal class SubscribeChaptersDisposable2(val model: DownloadViewModel): (Throwable) -> Unit {
    override fun invoke(it:Throwable) {
        model.chapterErrors.onNext(it.asApiErrors.code to it.asApiErrors.desc)
    }
}
