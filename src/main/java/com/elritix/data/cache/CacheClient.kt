/*
 * Opens per-book MMKV stores for catalog, chapter and paragraph data, and returns from moshi() a
 * Moshi instance with two hand-built adapters registered for the shelf types. The serializer and
 * both adapters are lazy, so nothing is built until the first serializer or moshi() access.
 */
package com.elritix.data.cache

import android.content.Context
import bookshelf.BookShelfSource
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import bookshelf.BookShelfSyncModel
import app.reader.data.AbstractStore

class CacheClient(context: Context) : AbstractStore(context) {

    /**
     * Calls with the same bookId reach the same store ID; for example, book 7 gives
     * book:7:catalog. MMKV must be initialized before any of these calls.
     */
    fun openCatalog(bookId: Int): MMKV {
        return MMKV.mmkvWithID("book:$bookId:catalog")
    }

    fun openChapter(bookId: Int): MMKV {
        return MMKV.mmkvWithID("book:$bookId:chapter")
    }

    fun openParagraph(bookId: Int): MMKV {
        return MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
    }

    val serializer: Moshi by lazy {
        Moshi.Builder()
            .add(BookShelfSource::class.java, adapter)
            .add(BookShelfSyncModel::class.java, adapterRequest)
            .build()
    }

    /** The adapters built on this client read the shelf models through the serializer above. */
    override fun moshi(): Moshi = serializer

    private val adapter: CloudBookModelJsonAdapter by lazy {
        CloudBookModelJsonAdapter(Moshi.Builder().build())
    }

    private val adapterRequest: RequestBookShelfListModelJsonAdapter by lazy {
        RequestBookShelfListModelJsonAdapter(
            Moshi.Builder().build()
        )
    }
}
