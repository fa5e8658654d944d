/*
 * Converts ReadLogModel to and from JSON with Moshi, following the same scheme as the item adapter
 * over five keys. fromJson clears one mask bit per key read. When all five arrived, it calls the
 * primary constructor; otherwise it calls a cached, reflectively found defaults constructor that
 * applies defaults for the missing keys. toJson writes all five properties in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ReadLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogModel>() {

    /**
     * Each position here is the index returned by selectName and handled by the matching when
     * branch and mask bit, so these must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "chapter_id",
        "chapter_title",
        "position",
        "readtime"
    )

    /**
     * Shared by the three Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "readTime")

    /**
     * Filled on the first call that misses a key; concurrent first calls may each look it up, with
     * equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogModel {
        var bookId = 0
        var chapterId = 0
        var chapterTitle: String? = null
        var position = 0
        var readTime = 0L
        // The low five bits track the five keys; reading index i clears bit i.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws through unexpectedNull; a repeated key overwrites the
                    // earlier value.
                    bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterId",
                        "chapter_id",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterTitle",
                        "chapter_title",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    position = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    readTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "readTime",
                        "readtime",
                        reader
                    )
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()

        // Every property was read: call the primary constructor, else fall back to the defaults constructor.
        return if (mask == -1 shl 5) {
            // The value -1 shl 5 means all five low bits were cleared. If readtime was missing,
            // bit 4 (16) stays set and the else branch runs. chapterTitle!! holds because its bit
            // clears only after a non-null read.
            ReadLogModel(
                bookId,
                chapterId,
                chapterTitle!!,
                position,
                readTime
            )
        } else {
            // The signature is the five properties, then an Int mask, then a
            // DefaultConstructorMarker.
            val ctor = constructorRef ?: ReadLogModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // Set bits make the constructor use declared defaults, such as an empty chapterTitle
            // instead of null; the trailing null fills the marker slot.
            ctor.newInstance(
                bookId,
                chapterId,
                chapterTitle,
                position,
                readTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadLogModel?) {
        // A null model throws before anything is written.
        val model = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, model.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, model.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, model.chapterTitle)
        writer.name("position")
        intAdapter.toJson(writer, model.position)
        writer.name("readtime")
        longAdapter.toJson(writer, model.readTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadLogModel)"
}
