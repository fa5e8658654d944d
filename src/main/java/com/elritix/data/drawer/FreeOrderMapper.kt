/*
 * Converts a network FreeOrderModel into the entity FreeOrder field by field. Each chapter becomes
 * a FreeOrderChapter, the event info becomes an EventInfo, and the recommendation block becomes a
 * RecommendBooks with its books. Chapter and book covers both pass through f_2.t, and all other
 * values are copied as they are.
 */
package com.elritix.data.drawer

import com.facebook.internal.f_2
import com.elritix.data.drawer.network.model.FreeOrderModel
import entity.EventInfo
import entity.FreeOrder
import entity.FreeOrderChapter
import entity.RecommendBook
import entity.RecommendBooks

internal object FreeOrderMapper : (FreeOrderModel) -> FreeOrder {
    /**
     * Both the chapter list and the book list keep their source order and length, so an empty list
     * in the model gives an empty list here.
     */
    override fun invoke(it: FreeOrderModel): FreeOrder = FreeOrder(
        chapterList = it.chapterList.map { chapter ->
            FreeOrderChapter(
                bookId = chapter.bookId,
                chapterId = chapter.chapterId,
                bookCover = f_2.t(chapter.bookCover),
                bookName = chapter.bookName,
                chapterTitle = chapter.chapterTitle,
                status = chapter.status,
                endTime = chapter.endTime,
                countDown = chapter.countDown
            )
        },
        eventInfo = with(it.eventInfo) {
            // with() makes the nested model the receiver, so the bare names in this block read its
            // properties.
            EventInfo(
                eventId = eventId,
                eventName = eventName,
                bannerImg = bannerImg,
                deepLink = deepLink
            )
        },
        recommendBooks = with(it.recommendBooks) {
            RecommendBooks(
                name = name,
                posType = posType,
                posId = posId,
                title = title,
                tjNum = tjNum,
                deepLink = deepLink,
                data = data.map { book ->
                    RecommendBook(
                        bookId = book.bookId,
                        bookName = book.bookName,
                        bookCover = f_2.t(book.bookCover)
                    )
                }
            )
        }
    )
}
