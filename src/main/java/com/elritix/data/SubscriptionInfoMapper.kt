/*
 * Copies a chapter's subscription details from ChapterSubscribeInfoModel into
 * ChapterSubscribeInfo, renaming several fields along the way.
 */
package com.elritix.data

import app.model.ChapterSubscribeInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel

internal object SubscriptionInfoMapper : (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {

    override fun invoke(it: ChapterSubscribeInfoModel): ChapterSubscribeInfo {
        // Mind the renames: chapterPrice becomes realPrice, originalPrice becomes originPrice,
        // ifDiscountPrice becomes discountPrice, costType becomes type, and discountRelief becomes
        // discountText.
        return ChapterSubscribeInfo(
            id = it.chapterId,
            title = it.chapterTitle,
            realPrice = it.chapterPrice,
            content = it.chapterContent,
            readTips = it.readTips,
            type = it.costType,
            isNewBook = it.isNewBook,
            originPrice = it.originalPrice,
            discountPrice = it.ifDiscountPrice,
            dedicatedPremium = it.dedicatedPremium,
            discount = it.discount,
            discountText = it.discountRelief
        )
    }
}
