/*
 * Keeps a Moshi instance, built with no added adapters, that is created only on first use.
 */
package com.elritix.data.readergiftcache

import android.content.Context
import app.reader.data.AbstractStore
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : AbstractStore(context) {
    val serializer: Moshi by lazy {
        Moshi.Builder()
            .build()
    }
}
