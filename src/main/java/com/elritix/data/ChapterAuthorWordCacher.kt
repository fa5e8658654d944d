/*
 * Serializes a chapter's author word to JSON with an adapter built on each call from the cache
 * client's serializer, then hands it to the book's own MMKV instance.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterAuthorWordModelJsonAdapter

internal class ChapterAuthorWordCacher(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ChapterAuthorWordModel) -> Unit {

    override fun invoke(model: ChapterAuthorWordModel) {
        val adapter = ChapterAuthorWordModelJsonAdapter(
            repository.session.apiProvider.cacheClient.serializer
        )
        // For bookId 42 and chapterId 7, the instance ID is book:42:AuthorWord and the key is "7".
        MMKV.mmkvWithID("book:$bookId:AuthorWord")
            .j(chapterId.toString(), adapter.toJson(model))
    }
}
