/*
 * Returns a chapter's comment counts keyed by paragraph, from cache while the per-user timestamp
 * is still fresh and from the API otherwise, saving network results through ParagraphCommentsSaver
 * before emitting them.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single
import io.reactivex.SingleSource
import org.json.JSONObject
import util.isValidTimestamp
import java.util.concurrent.Callable

internal class ParagraphCommentsCallable(private val repository: BookDataRepository, private val bookId: Int, private val chapterId: Int) : Callable<SingleSource<out Map<String, Int>>> {
    override fun call(): SingleSource<out Map<String, Int>> {
        val repo = repository
        val book = bookId
        val chapter = chapterId
        val store = repo.session
        val cache = store.cache
        val userId = store.currentUserId
        val json = cache.cacheClient.openParagraph(book)[chapter.toString()]
        // Missing or empty JSON gives timestamp 0 and a null map, which always fails the freshness
        // check below and forces the network path.
        val pair = if (json == null || json.isEmpty()) {
            (0L to null)
        } else {
            // The time key includes the user id, so each user reads its own timestamp.
            val time = cache.getLong("book:$book:chapter:${chapter}:comments_time:${userId}", 0)
            time to JSONObject(json).let {
                val map = mutableMapOf<String, Int>()
                // Each value is cast to Int, so a non-integer value in the cached JSON throws out
                // of call().
                it.keys().forEach { key ->
                    map[key] = it[key] as Int
                }
                map
            }
        }
        val longValue = pair.first
        val map = pair.second
        // With cacheExpireMillis 60000, a timestamp 30000 ms old returns the cached map, while one
        // 90000 ms old goes to the network.
        return if (isValidTimestamp(longValue) && longValue + repo.cacheExpireMillis >= System.currentTimeMillis() && map != null) {
            Single.just(map)
        } else {
            repo.session.remoteProvider.api.getCommentParagraph(book, chapter)
                .compose(singleErrorResolver())
                .flatMap { map: Map<String, Int> -> ParagraphCommentsSaver(repo, book, chapter)(map); Single.just(map) }
        }
    }
}
