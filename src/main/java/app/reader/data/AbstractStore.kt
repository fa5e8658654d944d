package app.reader.data

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Base of the local caches (the CacheClient classes): each keeps the application context and
 * hands out the Moshi that the JSON adapters written around it are built with.
 */
abstract class AbstractStore(val context: Context) {
    private val sharedMoshi: Moshi by lazy { Moshi.Builder().build() }

    open fun moshi(): Moshi = sharedMoshi

    fun getMoshi(): Moshi = sharedMoshi
}
