/*
 * Reads and writes UpdateBookListModel as a JSON object with title and list keys. fromJson clears
 * a bit in mask0 for each key it sees, skips unknown keys and throws on an explicit null. If
 * either key is missing, it builds the object through a reflective constructor that supplies the
 * defaults. The list itself goes to a Moshi adapter for List of BookModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
class UpdateBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBookListModel>() {

    private val options = JsonReader.Options.of("title", "list")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "title"
    )

    /**
     * Built from a parameterized type so that Moshi resolves the element type BookModel rather
     * than a raw list.
     */
    private val listOfBookModelAdapter = moshi.adapter<List<BookModel>>(
        Types.newParameterizedType(
            List::class.java, BookModel::class.java
        ), emptySet(), "list"
    )

    @Volatile
    private var constructorRef: Constructor<UpdateBookListModel>? = null

    override fun fromJson(reader: JsonReader): UpdateBookListModel {
        var title: String? = null
        var list: List<BookModel>? = null
        // One bit per field; a cleared bit means the field was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    list = listOfBookModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "list",
                        "list", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared: both keys arrived, so the public constructor is
        // called directly.
        return if (mask0 == -4) {
            UpdateBookListModel(
                title = title as String,
                list = list as List<BookModel>
            )
        } else {
            // Example: with only list present, mask0 is -3 and bit 1 stays set, so title becomes
            // an empty string. The constructor is kept in constructorRef after the first lookup.
            val localConstructor = this.constructorRef
                ?: UpdateBookListModel::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, Int::class.java,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(title, list, mask0, null)
        }
    }

    /**
     * A null value throws; otherwise both keys are written in a fixed order, whatever their
     * values.
     */
    override fun toJson(writer: JsonWriter, value: UpdateBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.list)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBookListModel)"
}
