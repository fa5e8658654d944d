/*
 * Converts between a RecommendBookModel and a JSON object keyed book_id, book_name and book_cover,
 * reusing Moshi adapters fetched once in the constructor. fromJson fills nullable locals in any
 * key order and skips unknown keys. It builds the model only after the object closes and all three
 * keys are present. toJson writes the keys back in that same order and rejects a null model.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel

class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {
    /**
     * The indices that selectName returns follow this list, so a book_cover key yields 2 and fills
     * bookCover; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name", "book_cover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    override fun fromJson(reader: JsonReader): RecommendBookModel {
        var bookId: Int? = null
        var bookName: String? = null
        var bookCover: ImageModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key sent as JSON null fails here with unexpectedNull, whereas a key never sent
                // stays null and fails later with missingProperty.
                0 -> bookId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookId", "book_id", reader)
                1 -> bookName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookName", "book_name", reader)
                2 -> bookCover = imageModelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookCover", "book_cover", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so the whole object is consumed even when a required key
        // turns out to be missing.
        return RecommendBookModel(
                bookId = bookId ?: throw missingProperty("bookId", "book_id", reader),
                bookName = bookName ?: throw missingProperty("bookName", "book_name", reader),
                bookCover = bookCover ?: throw missingProperty("bookCover", "book_cover", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value_.bookCover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendBookModel)"
}
