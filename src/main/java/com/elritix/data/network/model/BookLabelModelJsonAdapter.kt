/*
 * Converts BookLabelModel to and from a JSON object with the keys item and title, passing the list
 * to a List<ItemModel> adapter and the title to a String adapter. Both properties are required.
 * fromJson keeps each one in a nullable local while scanning and checks them only after the object
 * is closed. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BookLabelModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookLabelModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    /**
     * Built from a parameterized List type so Moshi resolves an adapter for each ItemModel
     * element.
     */
    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItemModel::class.java),
            emptySet(), "item"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): BookLabelModel {
        var item: List<ItemModel>? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item =
                    listOfItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("item", "item", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty here. A key
        // present with a JSON null already failed with unexpectedNull during the scan.
        return BookLabelModel(item = item ?: throw MoshiUtil.missingProperty("item", "item", reader),
                title = title ?: throw MoshiUtil.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value: BookLabelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, value.item)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookLabelModel)"
}
