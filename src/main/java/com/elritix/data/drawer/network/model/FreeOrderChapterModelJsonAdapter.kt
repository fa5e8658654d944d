/*
 * Converts between a FreeOrderChapterModel and a JSON object with eight snake_case keys, using
 * Moshi adapters fetched once in the constructor. fromJson reads the keys in any order and routes
 * each known one, by its index in options, into a nullable local. It skips unknown keys, and only
 * after the closing brace does it check that all eight arrived. toJson writes the same keys in a
 * fixed order, and every field is required in both directions.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel

class FreeOrderChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderChapterModel>() {
    /**
     * selectName returns positions in this list, so "end_time" gives 6 and fills endTime;
     * reordering the list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
            "book_name", "book_cover", "chapter_title", "status", "end_time", "countdown")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    /**
     * Also serves chapter_title and status; the "bookName" label names only the first of the
     * three.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
            emptySet(), "bookCover")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

    override fun fromJson(reader: JsonReader): FreeOrderChapterModel {
        // A local still null after the loop means its key never arrived; a repeated key just
        // overwrites the earlier value.
        var bookId: Int? = null
        var chapterId: Int? = null
        var bookName: String? = null
        var bookCover: ImageModel? = null
        var chapterTitle: String? = null
        var status: String? = null
        var endTime: Long? = null
        var countDown: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while an absent key fails only after the loop,
                // through missingProperty.
                0 -> bookId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookId", "book_id", reader)
                1 -> chapterId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapterId", "chapter_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookName", "book_name", reader)
                3 -> bookCover = imageModelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookCover", "book_cover", reader)
                4 -> chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapterTitle", "chapter_title", reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                        "status", reader)
                6 -> endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime",
                        "end_time", reader)
                7 -> countDown = longAdapter.fromJson(reader) ?: throw unexpectedNull("countDown",
                        "countdown", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader on the next name rather than on this
                    // unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only book_id and chapter_id were sent, this throws for bookName, the first absent
        // field in argument order, and reports none of the others.
        return FreeOrderChapterModel(
                bookId = bookId ?: throw missingProperty("bookId", "book_id", reader),
                chapterId = chapterId ?: throw missingProperty("chapterId", "chapter_id", reader),
                bookName = bookName ?: throw missingProperty("bookName", "book_name", reader),
                bookCover = bookCover ?: throw missingProperty("bookCover", "book_cover", reader),
                chapterTitle = chapterTitle ?: throw missingProperty("chapterTitle",
                        "chapter_title", reader),
                status = status ?: throw missingProperty("status", "status", reader),
                endTime = endTime ?: throw missingProperty("endTime", "end_time", reader),
                countDown = countDown ?: throw missingProperty("countDown", "countdown", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreeOrderChapterModel?) {
        // A null model is an error here and is never written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order; unknown keys skipped while reading are not written back.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("countdown")
        longAdapter.toJson(writer, value_.countDown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreeOrderChapterModel)"
}
