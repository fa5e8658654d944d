/*
 * Converts between JSON objects and ShareInfoModel using Moshi, reading and writing the four
 * string keys content, img, link and title. fromJson matches keys by index through the options
 * table and records in a bit mask which keys arrived. It then calls either the plain constructor
 * or Kotlin's synthetic defaults constructor, which it looks up by reflection once and caches.
 * toJson writes the four keys in a fixed order through one shared string adapter.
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
class ShareInfoModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShareInfoModel>() {
    /**
     * Index order here fixes the when branches in fromJson: content is 0, img 1, link 2, title 3.
     */
    private val options: JsonReader.Options
            = JsonReader.Options.of("content", "img", "link", "title")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Looked up lazily on the first read that lacks a key. It is volatile so other threads see the
     * cached value, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShareInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShareInfoModel)"

    override fun fromJson(reader: JsonReader): ShareInfoModel {
        var localContent: String? = null
        var localImg: String? = null
        var localLink: String? = null
        var localTitle: String? = null
        // All 32 bits start set, and each key read clears its own bit, so a bit still set marks a
        // parameter the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here rather than being stored; a repeated key
                    // simply overwrites the earlier value.
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("content", "content", reader)
                    localContent = value
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("img", "img", reader)
                    localImg = value
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("link", "link", reader)
                    localLink = value
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("title", "title", reader)
                    localTitle = value
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every key arrived. For example, reading
        // only content and title gives -1 & ~1 & ~8 = 0xfffffff6, which takes the else path with
        // img and link to be defaulted.
        return if (mask0 == 0xfffffff0.toInt()) {
            ShareInfoModel(
                localContent as String,
                localImg as String,
                localLink as String,
                localTitle as String
            )
        } else {
            val localConstructor = this.constructorRef
            val constructor = localConstructor ?: kotlin.run {
                val newConstructor = ShareInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                        Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = newConstructor
                newConstructor

                }

            // The synthetic constructor takes the four values, the mask and a null marker; null
            // locals in masked positions are replaced by the class's default expressions.
            constructor.newInstance(localContent, localImg, localLink, localTitle, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("img")
        this.stringAdapter.toJson(writer, value.img)
        writer.name("link")
        this.stringAdapter.toJson(writer, value.link)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
