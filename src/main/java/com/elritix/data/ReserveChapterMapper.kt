/*
 * Converts a page of reserve-chapter models into the app's Pagination. Each entry is mapped to a
 * ReserveChapter, and total, nextOffset and nextId are carried over unchanged.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ReserveChapter
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel

internal object ReserveChapterMapper : (PaginationModel<ReserveChapterModel>) -> Pagination<ReserveChapter> {

    override fun invoke(it: PaginationModel<ReserveChapterModel>): Pagination<ReserveChapter> {
        // Unlike ProofreadListMapper, this builds the Pagination directly. Start and end times and
        // both countdowns are copied raw, with nothing computed from the clock.
        return Pagination(
            data = it.data.map {
                ReserveChapter(
                    appointTime = it.appointTime,
                    chapterId = it.chapterId,
                    endCountdown = it.endCountdown,
                    endTime = it.endTime,
                    isUserFree = it.isUserFree,
                    startCountdown = it.startCountdown,
                    startTime = it.startTime,
                    userFreeStatus = it.userFreeStatus
                )
            },
            total = it.total,
            nextOffset = it.nextOffset,
            nextId = it.nextId
        )
    }
}
