/*
 * Converts DedicatedDataModel to and from JSON with Moshi, handing each of the two nested objects
 * to the adapter Moshi supplies for its type. Reading walks the object's keys once, fills one
 * local per known key and skips any other key. It builds the model only when both keys were seen.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class DedicatedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DedicatedDataModel>() {

    /**
     * The index order here fixes what selectName returns below: 0 is book and 1 is event.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book", "event")

    private val dedicatedBookModelAdapter: JsonAdapter<DedicatedBookModel> = moshi.adapter(
        DedicatedBookModel::class.java,
        emptySet(), "book"
    )

    private val dedicatedEventModelAdapter: JsonAdapter<DedicatedEventModel> = moshi.adapter(
        DedicatedEventModel::class.java,
        emptySet(), "event"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DedicatedDataModel)"

    override fun fromJson(reader: JsonReader): DedicatedDataModel {
        reader.beginObject()

        var book: DedicatedBookModel? = null
        var event: DedicatedEventModel? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both its name and its value
                    // must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> book = dedicatedBookModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "book", "book",
                        reader
                    )
                1 -> event = dedicatedEventModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "event", "event",
                        reader
                    )
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty, since
        // neither field has a default; an explicit JSON null was already rejected inside the loop.
        return DedicatedDataModel(
            book = book ?: throw MoshiUtil.missingProperty("book", "book", reader),
            event = event ?: throw MoshiUtil.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DedicatedDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        dedicatedBookModelAdapter.toJson(writer, value_.book)
        writer.name("event")
        dedicatedEventModelAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
