/*
 * Builds the app's DedicatedData from its network model by copying the book part into a
 * DedicatedBook and the event part into a DedicatedEvent.
 */
package com.elritix.data

import app.model.DedicatedBook
import app.model.DedicatedData
import app.model.DedicatedEvent
import com.elritix.data.network.model.DedicatedDataModel

internal object DedicatedCouponInfoMapper : (DedicatedDataModel) -> DedicatedData {
    override fun invoke(it: DedicatedDataModel): DedicatedData {
        return DedicatedData(
            book = it.book.let {
                // The let only names the nested model it for the copy; it is not a null check, so
                // book and event are read directly.
                DedicatedBook(
                    bookCover = it.bookCover,
                    bookId = it.bookId,
                    bookName = it.bookName,
                    subclassName = it.subclassName,
                    bookScore = it.bookScore
                )
            },
            event = it.event.let {
                DedicatedEvent(
                    eventId = it.eventId,
                    prizeId = it.prizeId,
                    prizeValue = it.prizeValue
                )
            }
        )
    }
}
