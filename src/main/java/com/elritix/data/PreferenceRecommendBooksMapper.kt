/*
 * Converts a BookRecommendModel into the app's BookRecommend. Each list item becomes a
 * BookRecommendItem in the same order, and the four section titles are copied across unchanged.
 */
package com.elritix.data

import app.model.BookRecommend
import app.model.BookRecommendItem
import com.facebook.internal.f_2
import com.elritix.data.network.model.BookRecommendModel

internal object PreferenceRecommendBooksMapper : (BookRecommendModel) -> BookRecommend {
    override fun invoke(it: BookRecommendModel): BookRecommend {
        // Only cover is transformed: when present it is passed to f_2.t, and a null cover stays
        // null without calling f_2.t. Every other item field is copied as it is.
        return BookRecommend(
            list = it.list.map { item ->
                BookRecommendItem(
                    type = item.type,
                    id = item.id,
                    eventId = item.eventId,
                    prizeId = item.prizeId,
                    prizeValue = item.prizeValue,
                    freeEndTime = item.freeEndTime,
                    freeTimeLimit = item.freeTimeLimit,
                    name = item.name,
                    cover = item.cover?.let { f_2.t(it) },
                    score = item.score,
                    status = item.status,
                    bookStatusName = item.bookStatusName,
                    className = item.className,
                    receiveMethod = item.receiveMethod,
                    receiveStatus = item.receiveStatus
                )
            },
            dedicatedBookTitle = it.dedicatedBookTitle,
            freelimitBookTitle = it.freelimitBookTitle,
            adsFreelimitBookTitle = it.adsFreelimitBookTitle,
            ordinaryBookTitle = it.ordinaryBookTitle
        )
    }
}
