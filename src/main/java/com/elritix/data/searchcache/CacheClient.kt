/*
 * Extends AbstractStore with a Moshi instance, built on first access and then reused.
 */
package com.elritix.data.searchcache

import android.content.Context
import app.reader.data.AbstractStore
import com.squareup.moshi.Moshi

class CacheClient constructor(context: Context) : AbstractStore(context) {

    val serializer by lazy {
        Moshi.Builder().build()
    }
}
