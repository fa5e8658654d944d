/*
 * Converts ShelfQuickListModel to and from a JSON object holding a data array of PopupActModel and
 * an int total. The list adapter is built for the parameterised type List<PopupActModel>, so
 * element parsing goes through whatever adapter Moshi has for PopupActModel. fromJson uses the
 * same mask scheme as the share adapters. It calls the primary constructor only when both keys
 * appear, and otherwise calls the cached synthetic constructor so the class fills its defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class ShelfQuickListModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShelfQuickListModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("data", "total")

    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, PopupActModel::class.java),
				emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<ShelfQuickListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShelfQuickListModel)"

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        var localData: List<PopupActModel>? = null
        // Starts at 0 rather than null, so the reflective call below always gets a non-null boxed
        // Int for the primitive total slot; the mask still makes the class default win when total
        // is absent.
        var localTotal: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = this.listOfPopupActModelAdapter.fromJson(
                            reader) ?: throw unexpectedNull("data_", "data",
						reader)
                    localData = value
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = this.intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("total", "total", reader)
                    localTotal = value
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 (data) and 1 (total) cleared. A body with only total gives mask -1
        // & ~2 = 0xfffffffd, so data is defaulted.
        return if (mask0 == 0xfffffffc.toInt()) {
            ShelfQuickListModel(
                localData as List<PopupActModel>,
                localTotal as Int
            )
        } else {
            val localConstructor: Constructor<ShelfQuickListModel>? = this.constructorRef
            val constructor = localConstructor ?: kotlin.run {
                // The parameter list mirrors the synthetic constructor: the List, the primitive
                // total, then the int mask and the marker, in that order.
                val newConstructor = ShelfQuickListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor

                }

            constructor.newInstance(localData, localTotal, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShelfQuickListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.listOfPopupActModelAdapter.toJson(writer, value.data)
        writer.name("total")
        this.intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
