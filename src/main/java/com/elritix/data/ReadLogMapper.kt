/*
 * Copies a ReadLogModel's book id, chapter id and title, position and read time into the app's
 * ReadLog with no changes.
 */
package com.elritix.data

import app.model.ReadLog
import com.elritix.data.network.model.ReadLogModel

internal object ReadLogMapper : (ReadLogModel) -> ReadLog {
    override fun invoke(it: ReadLogModel): ReadLog {
        return ReadLog(
            bookId = it.bookId,
            chapterId = it.chapterId,
            chapterTitle = it.chapterTitle,
            position = it.position,
            readTime = it.readTime
        )
    }
}
