/*
 * Process-wide LRU cache of book detail pager data keyed by id, capped at 20 entries; null values
 * are skipped instead of stored.
 */
package app.framework.common.ui.bookdetail

import androidx.collection.LruCache as MemoryCache
import app.model.BookDetailViewPagerInfo

object BookDetailCache {

    @JvmField
    val cache = MemoryCache<String, BookDetailViewPagerInfo>(20)

    @JvmStatic
    fun put(id: String, value: BookDetailViewPagerInfo?) {
        value?.let {
            cache.put(id, it)
        }
    }
}
