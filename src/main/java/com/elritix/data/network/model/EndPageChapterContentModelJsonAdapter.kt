/*
 * Converts JSON objects to and from EndPageChapterContentModel using the same scheme as the book
 * adapter. Keys map to properties by position in options, and bits 0 to 2 of a mask record which
 * keys were read. A complete object goes through the primary constructor, while a partial one goes
 * through the Kotlin defaults constructor, which is cached in constructorRef after its first
 * reflective lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class EndPageChapterContentModelJsonAdapter(moshi: Moshi): JsonAdapter<EndPageChapterContentModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<EndPageChapterContentModel>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("EndPageChapterContentModel").append(')')
    }

    override fun fromJson(reader: JsonReader): EndPageChapterContentModel {
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        // All bits start set; reading chapter_id, chapter_title and content clears bits 0, 1 and
        // 2.
        var bitCount: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            val it = reader.selectName(options)
            when (it) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws rather than falling back to the default, unlike an
                    // absent key.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "chapter_id", reader)
                    bitCount = bitCount and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "chapter_title", reader)
                    bitCount = bitCount and 0xfffffffd.toInt()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content", "content", reader)
                    bitCount = bitCount and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its three low bits cleared, so this holds only when all three keys
        // appeared. Example: an object holding only chapter_id 5 leaves 0xfffffffe, and the
        // defaults constructor keeps id 5 and uses the declared defaults for title and content.
        return if (bitCount == 0xfffffff8.toInt()) {
            EndPageChapterContentModel(
                chapterId = id!!,  // not null assertion
                title = title!!,    // not null assertion
                content = content!!
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor, cached after the first lookup
            val localConstructor: Constructor<EndPageChapterContentModel> = this.constructorRef
                ?: EndPageChapterContentModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(*arrayOf(id, title, content, bitCount, null))
        }
    }

    /**
     * Always writes all three names, so a model built from a partial object is written back
     * carrying its defaulted values.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageChapterContentModel?) {
        if (value_ == null) {
            val message = "value_ was null! Wrap in .nullSafe() to write nullable values."
            throw NullPointerException(message)
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
