/*
 * Converts a ChapterAuthorWordModel, the same type ChapterAuthorWordCacher serializes, into
 * ChapterAuthorWord by copying chapterId, authorName, authorAvatar and authorWord one for one.
 */
package com.elritix.data

import app.model.ChapterAuthorWord
import com.elritix.data.network.model.ChapterAuthorWordModel

internal object ChapterAuthorWordMapper : (ChapterAuthorWordModel) -> ChapterAuthorWord {
    override fun invoke(it: ChapterAuthorWordModel): ChapterAuthorWord {
        return ChapterAuthorWord(
            chapterId = it.chapterId,
            authorName = it.authorName,
            authorAvatar = it.authorAvatar,
            authorWord = it.authorWord
        )
    }
}
