/*
 * Reads and writes ShareTokenInfoModel as a JSON object with one string key, url. fromJson clears
 * bit 0 of a mask when url is present and then calls the primary constructor. Otherwise it
 * reflects on, caches and calls the synthetic defaults constructor so the class supplies url
 * itself. toJson writes the url key for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class ShareTokenInfoModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShareTokenInfoModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * Cached after the first read without url; volatile publishes it across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ShareTokenInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShareTokenInfoModel)"

    override fun fromJson(reader: JsonReader): ShareTokenInfoModel {
        var localUrl: String? = null
        // 0xfffffffe at the end means bit 0 was cleared, so url was read; -1 means it was absent
        // and must be defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for url throws; unknown keys fall to the -1 branch and are
                    // skipped whole.
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("url", "url", reader)
                    localUrl = value
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            ShareTokenInfoModel(
                localUrl as String)
        } else {
            val localConstructor: Constructor<ShareTokenInfoModel>? = this.constructorRef
            val constructor = localConstructor ?: kotlin.run {
                val newConstructor = ShareTokenInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor

                }

            // With mask -1, localUrl is still null and the synthetic constructor substitutes the
            // class default.
            constructor.newInstance(localUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareTokenInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
