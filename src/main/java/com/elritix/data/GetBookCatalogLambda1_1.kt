/*
 * Handles a freshly fetched book catalog in four steps. It records the catalog's size and last
 * chapter in the catalog table, stores the first chapter id in the user's library row, and writes
 * the catalog JSON to the cache. It then walks the cached chapter list to drop or repair stale
 * chapter entries. The chapter pass runs after the new catalog JSON has been written. A cached
 * chapter survives only when its hash equals the catalog item's updateTime, and its previous and
 * next links are then made to match its neighbours in the list.
 */
package com.elritix.data

import app.book.entity.BookLibraryEntity
import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter

private class GetBookCatalogLambda1_1(private val repository: BookDataRepository, private val bookId: Int) :
    Function1<SimpleBookCatalogModel, Unit> {
    override fun invoke(model: SimpleBookCatalogModel) {
        val catalog = model.data
        val lastChapter = catalog.lastOrNull()
        // An empty catalog stores 0 as the last chapter id and an empty title; the timestamp is in
        // Unix seconds.
        repository.session.localProvider.dbHolder.database.catalogDao().updateChapterCatalog(
            bookId, model.total, lastChapter?.id ?: 0, lastChapter?.title
                ?: "", System.currentTimeMillis() / 1000
        )
        // Falls back to 0 when the catalog is empty.
        val firstId = catalog.firstOrNull()?.id ?: 0
        val userId = repository.session.currentUserId
        repository.session.localProvider.dbHolder.database.readingDao().run {
            // An existing library row only has its first chapter id updated. Otherwise a new row
            // is inserted with the book id, user id and first chapter id, and every other field at
            // its constructor default.
            if (getBookLibrary(userId, bookId) != null) {
                updateFirstChapterId(firstId, bookId)
            } else insertBookLibrary(
                BookLibraryEntity(
                    bookId = bookId,
                    uid = userId,
                    firstChapterId = firstId
                )
            )
        }

        //更新目录缓存，并删掉过期的章节缓存
        val provider = repository.session.cache

        val chapters = provider.cacheClient
        val cachedModels = chapters.openCatalog(bookId)
        // The catalog is stored as JSON under the book id in string form.
        cachedModels.encode(
            bookId.toString(),
            SimpleBookCatalogModelJsonAdapter(chapters.moshi()).toJson(model)
        )


        // A null result is treated as an empty list, so the loop below does nothing.
        val catalogList = provider.getCachedChapters(bookId) ?: emptyList()
        val listSize = catalogList.size

        val cachedChapters = chapters.openChapter(bookId)
        val serializer: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter(chapters.moshi())
        for (i in 0 until listSize) {
            val catalogItem = catalogList[i]
            // Chapters without a cached entry are skipped; only cached chapters are checked or
            // rewritten.
            val cachedChaptersValue = cachedChapters.decodeString(catalogItem.id.toString())
            if (cachedChaptersValue != null) {
                val chaptersJson = serializer.fromJson(cachedChaptersValue)

                // An entry that parses to null is left in the cache untouched.
                if (chaptersJson == null)
                    continue

                // A hash that differs from the catalog's updateTime marks the cached content as
                // stale, so the entry is removed and not relinked.
                if (chaptersJson.hash != catalogItem.updateTime) {
                    cachedChapters.remove(catalogItem.id.toString())
                    continue
                }

                // Neighbours come from list position: index 0 has no previous item and the last
                // index has no next. For example, in a 3-item list, index 2 gets index 1 as
                // previous and null as next.
                val previousCatalogItem = if (i > 0) catalogList[i - 1] else null
                val nextCatalogItem = if (i < catalogList.size - 1) catalogList[i + 1] else null
                val prev = chaptersJson.prevChapter
                val next = chaptersJson.nextChapter
                // The entry is rewritten only when either stored link disagrees with its
                // neighbour, as judged by isSameChapter; matching entries are not re-encoded.
                if (!provider.isSameChapter(prev, previousCatalogItem)
                    || !provider.isSameChapter(next, nextCatalogItem)
                ) {
                    // The copy keeps every other chapter field and replaces both links with the
                    // id, title and vip taken from the neighbours, or null at either end of the
                    // list.
                    cachedChapters.encode(
                        catalogItem.id.toString(), serializer.toJson(
                            chaptersJson.copy(
                                prevChapter = previousCatalogItem?.let { item ->
                                    ChapterDetailModel(
                                        item.id,
                                        item.title,
                                        item.vip
                                    )
                                },
                                nextChapter = nextCatalogItem?.let { item ->
                                    ChapterDetailModel(
                                        item.id,
                                        item.title,
                                        item.vip
                                    )
                                })
                        )
                    )
                }
            }
        }
    }
}
