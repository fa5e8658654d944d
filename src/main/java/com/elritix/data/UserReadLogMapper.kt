/*
 * Converts a page of user read-log models into the app's Pagination. Each entry is mapped to a
 * ReadLogItem, and total, next and nextToken are copied unchanged.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ReadLogItem
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel

internal object UserReadLogMapper : (PaginationModel<ReadLogItemModel>) -> Pagination<ReadLogItem> {
    override fun invoke(it: PaginationModel<ReadLogItemModel>): Pagination<ReadLogItem> {
        return Pagination(
            data = it.data.map {
                // bookCover keeps only the vert value and falls back to an empty string when
                // either the cover object or vert is null, so an item never holds a null cover.
                // sectionId is renamed to section.
                ReadLogItem(
                    bookId = it.bookId,
                    bookName = it.bookName,
                    chapterId = it.chapterId,
                    chapterTitle = it.chapterTitle,
                    chapterCode = it.chapterCode,
                    position = it.position,
                    readTime = it.readTime,
                    bookCover = it.bookCover?.vert ?: "",
                    section = it.sectionId,
                    bookUpdate = it.bookUpdate,
                    lastChapterCode = it.lastChapterCode
                )
            },
            total = it.total,
            next = it.next,
            nextToken = it.nextToken
        )
    }
}
