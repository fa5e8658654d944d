/*
 * Reads and writes PopupActListModel as a JSON object with the keys list and total. fromJson
 * passes the array to a Moshi adapter for List<PopupActModel>, so each element is parsed by that
 * element type's own adapter. It records in a bit mask which of the two keys arrived. When both
 * are present it calls the constructor directly; otherwise a cached reflective constructor fills
 * the missing property with its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class PopupActListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PopupActListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

    /**
     * This adapter is built from the parameterized List<PopupActModel> type, so Moshi resolves an
     * element adapter for PopupActModel.
     */
    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PopupActModel::class.java
            ), emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    override fun fromJson(reader: JsonReader): PopupActListModel {
        var list: List<PopupActModel>? = null
        var total: Int? = 0

        // Bit 0 stands for list and bit 1 for total. Both bits start set, which means absent.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for list throws, whereas a missing list key falls back to
                    // emptyList().
                    list = listOfPopupActModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "list", "list", reader
                        )
                    mask0 = mask0 and -2
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "total", "total", reader
                        )
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly
        if (mask0 == -4) {
            // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, so both casts hold.
            return PopupActListModel(list as List<PopupActModel>, total as Int)
        }
        // Missing fields are filled with their defaults through the synthetic constructor
        val localConstructor: Constructor<PopupActListModel>? = constructorRef
        return if (localConstructor == null) {
            // The parameters are list, total, the int mask and the marker. For the input
            // {"total":3} the mask is -3, so bit 0 is still set: list becomes emptyList() and
            // total is 3.
            val constructor = PopupActListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Stored so that later calls skip the reflective lookup.
            constructorRef = constructor
            constructor.newInstance(list, total, mask0, null)
        } else {
            localConstructor.newInstance(list, total, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PopupActListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, even when list is empty or total is zero.
        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PopupActListModel)"
}
