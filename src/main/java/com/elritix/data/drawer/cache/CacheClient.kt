/*
 * AbstractStore on a Context whose Moshi serializer is built on first use.
 */
package com.elritix.data.drawer.cache

import android.content.Context
import app.reader.data.AbstractStore

class CacheClient(context: Context) : AbstractStore(context) {
    val serializer by lazy(CacheClientSerializerFactory)
}
