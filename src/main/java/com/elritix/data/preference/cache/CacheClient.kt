/*
 * Holds a context-backed store whose Moshi serializer is built only on first access.
 */
package com.elritix.data.preference.cache

import android.content.Context
import com.squareup.moshi.Moshi
import app.reader.data.AbstractStore

class CacheClient(context: Context) : AbstractStore(context) {
    val serializer by lazy {
        Moshi.Builder()
            .build()
    }
}
