/*
 * Converts a chapter-download list from its network model into the app model. Each entry is copied
 * field by field into a ChapterDownloadItem, and the list-level wholeSubscribe, dedicatedPremium
 * and defaultSelected values are carried across unchanged.
 */
package com.elritix.data

import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import com.elritix.data.network.model.ChapterDownloadListModel

internal object ChapterDownloadListMapper : (ChapterDownloadListModel) -> ChapterDownloadList {
    override fun invoke(it: ChapterDownloadListModel): ChapterDownloadList {
        return ChapterDownloadList(
            data = it.data.map {
                // Entries map one to one and in the same order, so an empty data list gives an
                // empty list; no price or discount is recomputed here, only copied.
                ChapterDownloadItem(
                    chapterNum = it.chapterNum,
                    chapterTitle = it.chapterTitle,
                    chapterCodeDesc = it.chapterCodeDesc,
                    count = it.count,
                    discount = it.discount,
                    discountRelief = it.discountRelief,
                    ifDiscountPrice = it.ifDiscountPrice,
                    originPrice = it.originPrice,
                    realPrice = it.realPrice,
                    discountReliefZH = it.discountReliefZH,
                    chapterId = it.chapterId
                )
            },
            wholeSubscribe = it.wholeSubscribe,
            dedicatedPremium = it.dedicatedPremium,
            defaultSelected = it.defaultSelected
        )
    }
}
