package com.elritix.data

import app.model.ChapterSubscribeInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel

internal object SubscriptionInfoMapper : (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {

    /**
     * Renames chapterTitle, chapterPrice, chapterContent and originalPrice. All other fields keep
     * their names.
     */
    override fun invoke(it: ChapterSubscribeInfoModel): ChapterSubscribeInfo {
        return ChapterSubscribeInfo(
            chapterId = it.chapterId,
            title = it.chapterTitle,
            price = it.chapterPrice,
            content = it.chapterContent,
            readTips = it.readTips,
            costType = it.costType,
            isNewBook = it.isNewBook,
            originPrice = it.originalPrice,
            ifDiscountPrice = it.ifDiscountPrice,
            dedicatedPremium = it.dedicatedPremium,
            discount = it.discount,
            discountRelief = it.discountRelief
        )
    }
}
