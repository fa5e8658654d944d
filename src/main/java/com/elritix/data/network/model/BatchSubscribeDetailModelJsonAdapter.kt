/*
 * Converts BatchSubscribeDetailModel to and from a JSON object with the keys book_id, chapter_id,
 * cost_time and chapter_title. Reading matches each key to an index through the options table,
 * decodes the value with a per-type adapter and clears one mask bit for each property found. After
 * the object ends, the mask selects either the plain constructor or a cached reflected constructor
 * that fills in absent properties. Writing emits all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeDetailModel>() {
    /**
     * The list order fixes the index that selectName returns, so the when branches must follow any
     * change to it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("book_id", "chapter_id", "cost_time", "chapter_title")

    /**
     * intAdapter also decodes chapter_id, even though it was requested under the name bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterTitle")
    /**
     * Holds the reflected constructor once it is first looked up; if threads race, the only cost
     * is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel? {
        var bookId = 0
        var chapterId = 0
        var time = 0L
        var chapterTitle: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit null throws JsonDataException, while an absent key leaves its
                    // bit set; a repeated key overwrites the earlier value.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("time", "cost_time", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("chapterTitle", "chapter_title", reader)

                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 1, 2, 4 and 8 cleared is -16, so this matches only when all four keys were
        // read. The cast of chapterTitle holds because its bit is cleared only after a non-null
        // assignment. With only book_id and chapter_title present, the mask is -10.
        return if (mask == -16) {
            BatchSubscribeDetailModel(bookId, chapterId, time, chapterTitle as String)
        } else {
            // Some properties were missing: use the synthetic constructor that applies defaults by mask.
            val localConstructor: Constructor<BatchSubscribeDetailModel> = constructorRef ?:
            BatchSubscribeDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // In -10 the set bits 2 and 4 tell the constructor to use defaults for chapterId and
            // time; the trailing null fills the marker parameter.
            localConstructor.newInstance(bookId, chapterId, time, chapterTitle, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeDetailModel?) {
        // Null is rejected here; wrap the adapter with nullSafe() to write null.
        val checkedValue = value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, checkedValue.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, checkedValue.chapterId)
        writer.name("cost_time")
        longAdapter.toJson(writer, checkedValue.time)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, checkedValue.chapterTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BatchSubscribeDetailModel)"
    }
}
