/*
 * Builds a fresh default Moshi on each call, and CacheClient's lazy runs it only once.
 */
package com.elritix.data.drawer.cache

import com.squareup.moshi.Moshi

internal object CacheClientSerializerFactory : () -> Moshi {
    override fun invoke(): Moshi = Moshi.Builder().build()
}
