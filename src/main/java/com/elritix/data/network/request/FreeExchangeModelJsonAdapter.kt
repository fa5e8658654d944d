/*
 * Converts FreeExchangeModel to and from a JSON object whose integer keys book_id, event_id and
 * free_type map to bookId, eventId and freeType. All three are required: fromJson collects values
 * while scanning, skips unknown keys, and after closing the object throws if any is still unset.
 * toJson writes the three keys in that order and rejects a null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class FreeExchangeModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeExchangeModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "event_id", "free_type")

    /**
     * Shared by all three fields; its result is nullable, so each branch turns a JSON null into
     * unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(), "bookId"
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FreeExchangeModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FreeExchangeModel {
        var bookId: Int? = null
        var eventId: Int? = null
        var freeType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> bookId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                1 -> eventId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                2 -> freeType = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("freeType", "free_type", reader)
            }
        }

        reader.endObject()
        // Missing keys are reported only here, after endObject, so a body lacking book_id fails
        // with missingProperty naming bookId and book_id.
        return FreeExchangeModel(
            if (bookId != null) bookId else throw MoshiUtil.missingProperty("bookId", "book_id", reader),
            if (eventId != null) eventId else throw MoshiUtil.missingProperty("eventId", "event_id", reader),
            if (freeType != null) freeType else throw MoshiUtil.missingProperty("freeType", "free_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FreeExchangeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("book_id")
            this.intAdapter.toJson(writer, value.bookId)
            writer.name("event_id")
            this.intAdapter.toJson(writer, value.eventId)
            writer.name("free_type")
            this.intAdapter.toJson(writer, value.freeType)
            writer.endObject()
            return
        }
    }
}
