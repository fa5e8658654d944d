/*
 * Copies discount, discountRelief and wholeSubscribe from a TipsChapterDownloadModel into the
 * app's TipsChapterDownload, with no conversion.
 */
package com.elritix.data

import app.model.TipsChapterDownload
import com.elritix.data.network.model.TipsChapterDownloadModel

internal object TipsChapterDownloadMapper : (TipsChapterDownloadModel) -> TipsChapterDownload {
    override fun invoke(it: TipsChapterDownloadModel): TipsChapterDownload {
        return TipsChapterDownload(
            discount = it.discount,
            discountRelief = it.discountRelief,
            wholeSubscribe = it.wholeSubscribe
        )
    }
}
