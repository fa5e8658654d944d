/*
 * Converts LimitedFreeBookModel to and from a snake_case JSON object through Moshi delegate
 * adapters that are built once in the constructor. fromJson matches each key by index against the
 * options table, stores its value and clears one bit of a mask. When the object ends, the mask
 * decides between the plain constructor and a default-argument constructor found by reflection.
 * toJson writes all eleven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class LimitedFreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeBookModel>() {
    /**
     * Positions in this list are the indexes that selectName returns and that the when branches in
     * fromJson match, so reordering or inserting a key means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
            "book_id", "limit_time", "book_name", "book_cover", "subclass_name", "section_id",
            "book_words", "book_status", "book_intro", "limit_end_time", "book_score"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "limitTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")
    @Volatile
    private var constructorRef: Constructor<LimitedFreeBookModel>? = null

    override fun fromJson(reader: JsonReader): LimitedFreeBookModel {
        // These zero and null starting values only fill parameter slots. When a key is absent its
        // mask bit stays set, and the default-argument constructor ignores that slot.
        var id: Int? = 0
        var limitTime: Long? = 0
        var name: String? = null
        var cover: ImageModel? = null
        var subcategory: String? = null
        var sectionId: Int? = 0
        var wordCount: Int? = 0
        var status: Int? = 0
        var intro: String? = null
        var limitEndTime: Long? = 0
        var score: Float? = 0F
        // Starts with every bit set, and each branch clears the bit for its parameter position
        // (book_id is bit 0, limit_time bit 1, and so on), so a bit still set means that key was
        // never seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                // A JSON null here, or in the other non-null branches, makes unexpectedNull build
                // an exception naming the property and the JSON key, and that exception is thrown.
                id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "book_id", reader)
                mask = mask and 1.inv()
            }
            1 -> {
                limitTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("limitTime", "limit_time", reader)
                mask = mask and 2.inv()
            }
            2 -> {
                name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "book_name", reader)
                mask = mask and 4.inv()
            }
            3 -> {
                // Cover accepts null and clears no bit, so bit 3 (value 8) stays set whatever the
                // input holds.
                cover = nullableImageModelAdapter.fromJson(reader)
            }
            4 -> {
                subcategory = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subcategory",
                        "subclass_name", reader)
                mask = mask and 16.inv()
            }
            5 -> {
                sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull("sectionId",
                        "section_id", reader)
                mask = mask and 32.inv()
            }
            6 -> {
                wordCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("wordCount",
                        "book_words", reader)
                mask = mask and 64.inv()
            }
            7 -> {
                status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                        "book_status", reader)
                mask = mask and 128.inv()
            }
            8 -> {
                intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intro",
                        "book_intro", reader)
                mask = mask and 256.inv()
            }
            9 -> {
                limitEndTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("limitEndTime",
                        "limit_end_time", reader)
                mask = mask and 512.inv()
            }
            10 -> {
                score = floatAdapter.fromJson(reader) ?: throw unexpectedNull("score",
                        "book_score", reader)
                mask = mask and 1024.inv()
            }
            -1 -> {
                // Names not in the options table return -1; skipping both the name and its whole
                // value lets unknown keys, nested objects included, pass without stopping the
                // parse.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -2040 is the inverse of 2039, the sum of bits 1, 2, 4 and 16 through 1024, so it holds
        // only when all ten non-cover keys were read. Without book_score, for example, the mask
        // ends as -1016 and the else branch runs.
        return if (mask == -2040) {
            LimitedFreeBookModel(id!!, limitTime!!, name!!, cover, subcategory!!, sectionId!!,
                    wordCount!!, status!!, intro!!, limitEndTime!!, score!!)
        } else {
            // Kotlin's default-argument constructor takes the eleven parameters, then an int bit
            // mask, then a marker type; newInstance passes null for the marker.
            val localConstructor = constructorRef
                ?: LimitedFreeBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
            localConstructor.newInstance(id, limitTime, name, cover, subcategory, sectionId,
                    wordCount, status, intro, limitEndTime, score, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LimitedFreeBookModel?) {
        if (value == null) {
            // The adapter rejects null, so null output needs a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("limit_time")
        longAdapter.toJson(writer, value.limitTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subcategory)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value.limitEndTime)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LimitedFreeBookModel)"
}
