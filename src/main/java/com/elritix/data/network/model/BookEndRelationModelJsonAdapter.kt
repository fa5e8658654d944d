/*
 * Reads and writes BookEndRelationModel as a JSON object with the keys relation_book_id and
 * deep_link. The Moshi instance passed to the constructor supplies one String adapter that both
 * fields share. fromJson starts each field at an empty string, matches keys by their index in
 * options and skips unknown keys. toJson always writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class BookEndRelationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookEndRelationModel>() {
    /**
     * The position of each key here is the number selectName returns: 0 for relation_book_id and 1
     * for deep_link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relation_book_id", "deep_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "relationBookId")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookEndRelationModel").append(')') }

    public override fun fromJson(reader: JsonReader): BookEndRelationModel {
        var relationBookId0: String? = ""
        var deepLink1: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under either key throws instead of falling back to the empty
                // default.
                0 -> relationBookId0 = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("relationBookId", "relation_book_id", reader)
                1 -> deepLink1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deepLink",
                    "deep_link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the model is built, so the reader ends up just past
        // this object.
        reader.endObject()
        return BookEndRelationModel(
            relationBookId = relationBookId0 ?: "",
            deepLink = deepLink1 ?: ""
        )
    }

    public override fun toJson(writer: JsonWriter, value: BookEndRelationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("relation_book_id")
        stringAdapter.toJson(writer, value.relationBookId)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }
}
