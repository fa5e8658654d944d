/*
 * Extends AbstractStore. openEndCommentCache passes MMKV.o a per-book ID, so book 12 gives
 * "book:12:chapter:end_comment". serializer lazily builds one Moshi instance.
 */
package com.elritix.data.commentcache

import android.content.Context
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import app.reader.data.AbstractStore

class CacheClient(context: Context) : AbstractStore(context) {

    fun openEndCommentCache(bookId: Int): MMKV {
        return MMKV.o("book:" + bookId + ":" + "chapter:end_comment")
    }

    val serializer: Moshi by lazy {
        Moshi.Builder()
            .build()
    }
}
