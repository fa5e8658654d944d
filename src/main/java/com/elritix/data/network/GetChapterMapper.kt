/*
 * Returns a copy of a chapter whose content is decoded using the constructor's book id and the
 * chapter's id.
 */
package com.elritix.data.network

import cipher.ChapterCipher
import com.elritix.data.network.model.ChapterDetailModel

internal class GetChapterMapper(private val bookId: Int) : (ChapterDetailModel) -> ChapterDetailModel {
    override fun invoke(it: ChapterDetailModel): ChapterDetailModel {
        return it.copy(content = String(ChapterCipher.decode(bookId, it.id, it.content)))
    }
}
