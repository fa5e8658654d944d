/*
 * Copies a BatchSubscribeInfoModel field by field into a BatchSubscribeInfo: the chapter range
 * titles, chapter count, regular and discounted price, dedicated premium, and the discount with
 * its display text. No field is computed or checked.
 */
package com.elritix.data

import app.model.BatchSubscribeInfo
import com.elritix.data.network.model.BatchSubscribeInfoModel

internal object GetBatchSubscribeInfoLambda1: Function1<BatchSubscribeInfoModel, BatchSubscribeInfo> {
    override fun invoke(it: BatchSubscribeInfoModel) =
            BatchSubscribeInfo(
                startChapterTitle = it.startChapterTitle,
                endChapterTitle = it.endChapterTitle,
                count = it.count,
                price = it.price,
                discountPrice = it.discountPrice,
                dedicatedPremium = it.dedicatedPremium,
                discount = it.discount,
                discountText = it.discountText
            )
}
