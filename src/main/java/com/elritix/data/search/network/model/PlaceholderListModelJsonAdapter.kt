/*
 * Reads and writes PlaceholderListModel through Moshi, letting the list key be absent while
 * rejecting an explicit null. fromJson records in a bit mask whether the key was seen. When the
 * key is present, the ordinary constructor runs. When it is absent, the Kotlin default-argument
 * constructor is used instead; it is found by reflection and cached in constructorRef.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class PlaceholderListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaceholderListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Delegate adapter resolved once for the parameterized List<BookNameModel> type, so each
     * element is converted by whichever adapter Moshi supplies for BookNameModel.
     */
    private val listOfBookNameModelAdapter: JsonAdapter<List<BookNameModel>> = moshi.adapter<List<BookNameModel>>(
        Types.newParameterizedType(List::class.java, BookNameModel::class.java), emptySet(),
        "list"
    )

    @Volatile
    private var constructorRef: Constructor<PlaceholderListModel>? = null

    override fun fromJson(reader: JsonReader): PlaceholderListModel {
        reader.beginObject()

        var list: List<BookNameModel>? = null
        // Each cleared bit marks a parameter with a default that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listOfBookNameModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "list",
                        reader
                    )
                    // Clearing bit 0 records that the list parameter was supplied, so -1 becomes
                    // -2.
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // A value of -2 means only bit 0 was cleared, so list was present and non-null and the
        // cast cannot fail.
        return if (mask0 == -0x2) {
            PlaceholderListModel(list as List<BookNameModel>)
        } else {
            // Missing values fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<PlaceholderListModel> =
                this.constructorRef ?: PlaceholderListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaceholderListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookNameModelAdapter.toJson(
            writer,
            value_.list
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaceholderListModel)"
    }
}
