/*
 * Converts ChapterBatchModel to and from JSON with the keys book_id, chapter_id, spread_shield and
 * batch. fromJson reads known keys into locals, clearing a mask bit for each one and skipping any
 * others. A full set of keys goes straight to the constructor, while any gap routes through a
 * cached reflective constructor that receives the mask and fills in defaults. toJson writes all
 * four keys every time.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ChapterBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterBatchModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "chapter_id", "spread_shield", "batch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * chapter_id is read as a JSON array into the IntArray chapterIds.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
        emptySet(), "chapterIds")

    /**
     * Boxed types are requested so that a JSON null is a legal value for shield and batch instead
     * of an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "shield")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "batch")

    @Volatile
    private var constructorRef: Constructor<ChapterBatchModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChapterBatchModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterBatchModel {
        // bookId starts at 0 so the primitive int slot of the defaults constructor never receives
        // null.
        var bookId: Int? = 0
        var chapterIds: IntArray? = null
        var shield: Boolean? = null
        var batch: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id",
                        reader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    chapterIds = intArrayAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("chapterIds",
                        "chapter_id", reader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    // There is no null check here, since null is a valid value; the bit is still
                    // cleared.
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    batch = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bit values 1, 2, 4 and 8 are all cleared. Given only book_id and chapter_id,
        // the mask goes from -1 to -2 to -4, so shield and batch take their null defaults through
        // reflection.
        return if (mask0 == (0-16)) {
            ChapterBatchModel(
                bookId = bookId!!,
                chapterIds = chapterIds!!,
                shield = shield,
                batch = batch
            )
        } else {
            val localConstructor: Constructor<ChapterBatchModel> =
            this.constructorRef ?:
            ChapterBatchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                IntArray::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                bookId,
                chapterIds,
                shield,
                batch,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("spread_shield")
        // A null shield or batch is handed to the writer, whose serializeNulls setting decides
        // whether the key appears.
        nullableBooleanAdapter.toJson(writer, value.shield)
        writer.name("batch")
        nullableIntAdapter.toJson(writer, value.batch)
        writer.endObject()
    }
}
