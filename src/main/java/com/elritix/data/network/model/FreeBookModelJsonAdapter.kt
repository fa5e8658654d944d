/*
 * Reads and writes FreeBookModel as a JSON object keyed by the snake_case names, with one Moshi
 * adapter per value type shared by every field of that type. fromJson collects each value into a
 * nullable local while it walks the keys in any order, then calls the constructor directly. It
 * needs no mask or reflection because the model has no defaults. A repeated key keeps its last
 * value, and unknown keys are skipped. toJson writes all ten keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeBookModel>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_cover",
                                                                    "book_id",
                                                                    "book_name",
                                                                    "book_score",
                                                                    "book_update",
                                                                    "class_name",
                                                                    "limit_end_time",
                                                                    "section_id",
                                                                    "subclass_id",
                                                                    "update_time")

    /**
     * Only the cover adapter allows null, so book_cover may be null or absent, and either case
     * yields a null bookCover.
     */
    private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> =
        moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")

    /**
     * Shared by bookId, sectionId and subclassId, in the same way that longAdapter serves the
     * three Long fields and stringAdapter serves bookName and className.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "bookScore")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "bookUpdate")

    override fun fromJson(reader: JsonReader): FreeBookModel {
        reader.beginObject()
        // A null in each local means the key has not been seen yet; the non-null fields are
        // checked only after the object ends.
        var bookCover: BookCoverModel? = null
        var bookId: Int? = null
        var bookName: String? = null
        var bookScore: Double? = null
        var bookUpdate: Long? = null
        var className: String? = null
        var limitEndTime: Long? = null
        var sectionId: Int? = null
        var subclassId: Int? = null
        var updateTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, unlike the other branches, because bookCover is nullable.
                0 -> bookCover = nullableBookCoverModelAdapter.fromJson(reader)
                // An explicit JSON null on a required key fails at once with unexpectedNull, which
                // names both the Kotlin property and the JSON key.
                1 -> bookId = intAdapter.fromJson(reader)?:
                    throw Util.unexpectedNull("bookId", "book_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                // The int and long branches rely on Moshi's reader to reject numbers that do not
                // fit the type, such as 1.5 or a value beyond Int range for book_id.
                3 -> bookScore = doubleAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("bookScore", "book_score", reader)
                4 -> bookUpdate = longAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("bookUpdate", "book_update", reader)
                5 -> className = stringAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("className", "class_name", reader)
                6 -> limitEndTime = longAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("limitEndTime", "limit_end_time", reader)
                7 -> sectionId = intAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("sectionId", "section_id", reader)
                8 -> subclassId = intAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("subclassId", "subclass_id", reader)
                9 -> updateTime = longAdapter.fromJson(reader)?:
                        throw Util.unexpectedNull("updateTime", "update_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here with missingProperty. For example, an
        // object that lacks only section_id is read to its end and then throws, reporting
        // sectionId.
        return FreeBookModel(
                bookCover = bookCover,
                bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
                bookName = bookName ?: throw Util.missingProperty("bookName", "book_name",
                                                                  reader),
                bookScore = bookScore ?: throw Util.missingProperty("bookScore", "book_score",
                                                                    reader),
                bookUpdate = bookUpdate ?: throw Util.missingProperty("bookUpdate", "book_update",
                                                                      reader),
                className = className ?: throw Util.missingProperty("className", "class_name",
                                                                     reader),
                limitEndTime = limitEndTime ?: throw Util.missingProperty("limitEndTime",
                                                                          "limit_end_time",
                                                                          reader),
                sectionId = sectionId ?: throw Util.missingProperty("sectionId", "section_id",
                                                                    reader),
                subclassId = subclassId ?: throw Util.missingProperty("subclassId",
                                                                      "subclass_id", reader),
                updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time",
                                                                      reader)
        )
    }

    /**
     * Throws on a null model instead of writing JSON null, so callers that need null output must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: FreeBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes book_cover even when it is null; the other nine values are non-null by type.
        writer.beginObject()
        writer.name("book_cover")
        nullableBookCoverModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_score")
        doubleAdapter.toJson(writer, value.bookScore)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value.limitEndTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FreeBookModel").append(')') }
}
