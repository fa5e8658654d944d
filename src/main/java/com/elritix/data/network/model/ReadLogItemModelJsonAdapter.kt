/*
 * Converts ReadLogItemModel to and from JSON with Moshi. fromJson reads keys in any order, matches
 * each to an index in options, decodes it with a per-type adapter and clears that index's bit in a
 * mask. Once the object closes, the mask chooses the primary constructor when all eleven keys
 * arrived, or the Kotlin defaults constructor otherwise; that constructor is found by reflection
 * and cached in constructorRef. toJson writes the properties in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ReadLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogItemModel>() {

    /**
     * selectName returns positions in this list, and the when branches and mask bits in fromJson
     * are numbered to match, so reordering or inserting a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "chapter_code",
        "position",
        "readtime",
        "book_cover",
        "section_id",
        "book_update",
        "last_chapter_code"
    )

    /**
     * One adapter per value type is shared by every property of that type, so four adapters cover
     * all eleven fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "readTime")

    /**
     * The cover is the only property read without a null check, so an explicit JSON null is
     * accepted and stored.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        // These starting values reach a constructor as real values only when their key was read;
        // otherwise their mask bit stays set and the model's own default is used.
        var bookId = 0
        var bookName: String? = null
        var chapterId = 0
        var chapterTitle: String? = null
        var chapterCode = 0
        var position = 0
        var readTime = 0L
        var bookCover: ImageModel? = null
        var sectionId = 0
        var bookUpdate = 0L
        var lastChapterCode = 0
        // All bits start set; reading the key at options index i clears bit i (value 1 shl i), so
        // any set bit among the low eleven marks a missing key.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null property throws through unexpectedNull, naming
                    // both the property and the JSON key; a repeated key overwrites the earlier
                    // value.
                    bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookName",
                        "book_name",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterId",
                        "chapter_id",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterTitle",
                        "chapter_title",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterCode",
                        "chapter_code",
                        reader
                    )
                    mask = mask and 16.inv()
                }

                5 -> {
                    position = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                    mask = mask and 32.inv()
                }

                6 -> {
                    readTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "readTime",
                        "readtime",
                        reader
                    )
                    mask = mask and 64.inv()
                }

                7 -> {
                    // Both a JSON null and an object count as present here and clear bit 7.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )
                    mask = mask and 256.inv()
                }

                9 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookUpdate",
                        "book_update",
                        reader
                    )
                    mask = mask and 512.inv()
                }

                10 -> {
                    lastChapterCode = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastChapterCode",
                        "last_chapter_code",
                        reader
                    )
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()

        // Every property was read: call the primary constructor, else fall back to the defaults constructor.
        return if (mask == -1 shl 11) {
            // The value -1 shl 11 has only bits 11 and up set, so it matches only when all eleven
            // low bits were cleared; if position was absent, bit 5 (32) stays set and the else
            // branch runs. bookName!! and chapterTitle!! hold because their bits clear only after
            // a non-null read.
            ReadLogItemModel(
                bookId,
                bookName!!,
                chapterId,
                chapterTitle!!,
                chapterCode,
                position,
                readTime,
                bookCover,
                sectionId,
                bookUpdate,
                lastChapterCode
            )
        } else {
            // The parameter types mirror the Kotlin defaults constructor: the eleven properties,
            // then an Int bit mask, then a DefaultConstructorMarker.
            val ctor = constructorRef ?: ReadLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // For each set bit, the constructor ignores the passed value and uses the declared
            // default, so a missing book_name becomes an empty string rather than null. The
            // trailing null fills the marker slot.
            ctor.newInstance(
                bookId,
                bookName,
                chapterId,
                chapterTitle,
                chapterCode,
                position,
                readTime,
                bookCover,
                sectionId,
                bookUpdate,
                lastChapterCode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        // A null value is rejected before anything is written, leaving the writer untouched.
        val model = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Properties are written in the same order as options, defaults included.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, model.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, model.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, model.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, model.chapterTitle)
        writer.name("chapter_code")
        intAdapter.toJson(writer, model.chapterCode)
        writer.name("position")
        intAdapter.toJson(writer, model.position)
        writer.name("readtime")
        longAdapter.toJson(writer, model.readTime)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, model.bookCover)
        writer.name("section_id")
        intAdapter.toJson(writer, model.sectionId)
        writer.name("book_update")
        longAdapter.toJson(writer, model.bookUpdate)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, model.lastChapterCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadLogItemModel)"
}
