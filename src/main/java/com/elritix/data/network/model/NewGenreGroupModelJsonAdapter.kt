/*
 * Reads and writes NewGenreGroupModel as a JSON object with item and title keys. fromJson records
 * which keys it saw in a bit mask. With both keys read it calls the constructor directly.
 * Otherwise it goes through a reflective defaults constructor cached in constructorRef. The item
 * list goes through a Moshi adapter for List<NewGenreItemModel>, and toJson always writes both
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class NewGenreGroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreGroupModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    /**
     * The parameterized type is built explicitly because the element type of
     * List<NewGenreItemModel> is erased at runtime, and Moshi needs it to pick the element
     * adapter.
     */
    private val listOfNewGenreItemModelAdapter: JsonAdapter<List<NewGenreItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NewGenreItemModel::class.java
            ), emptySet(), "item"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<NewGenreGroupModel>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("NewGenreGroupModel").append(')')
        }

    override fun fromJson(reader: JsonReader): NewGenreGroupModel {
        reader.beginObject()
        var itemValue: List<NewGenreItemModel>? = null
        var titleValue: String? = null
        // Each property read clears its bit; the remaining set bits select constructor defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping unknown keys lets the payload carry extra fields without failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for item throws rather than falling back to emptyList(); only an
                    // absent key gets the default.
                    itemValue = listOfNewGenreItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("item", "item", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    titleValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 leaves -1 and not 3 = -4, so this branch means both item and title
        // were present.
        if (mask == -4) {
            val _result = NewGenreGroupModel(
                item = itemValue!!,
                title = titleValue!!
            )
            return _result

        } else {
            // Example: only title present gives mask -3, bit 0 stays set, and the constructor
            // substitutes emptyList() for item while discarding the null passed for itemValue.
            val localConstructor: Constructor<NewGenreGroupModel> = this.constructorRef
                ?: NewGenreGroupModel::class.java.getDeclaredConstructor(
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup signature: list, string, mask, then null for the marker
            // parameter.
            val localResult = localConstructor.newInstance(
                itemValue,
                titleValue,
                mask,
                null
            )
            return localResult
        }
    }

    /**
     * Always writes both keys, even when item is empty or title is blank; a null model must be
     * handled with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NewGenreGroupModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfNewGenreItemModelAdapter.toJson(writer, value.item)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
