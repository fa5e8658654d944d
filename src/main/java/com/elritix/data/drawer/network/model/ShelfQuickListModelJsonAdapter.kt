/*
 * Converts a ShelfQuickListModel to and from JSON with the keys data and total, and either key may
 * be absent. While reading, it records which keys appeared by clearing bits in mask0. If both
 * appeared, it calls the primary constructor directly. Otherwise it calls Kotlin's synthetic
 * default-argument constructor, found by reflection and cached in constructorRef, so absent
 * properties take their declared defaults of an empty list and 0. Writing always emits both keys.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ShelfQuickListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfQuickListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfShelfQuickModelAdapter:
            JsonAdapter<List<ShelfQuickModel>> = moshi.adapter<List<ShelfQuickModel>>(
        Types.newParameterizedType(List::class.java, ShelfQuickModel::class.java),
        emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "total")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. If two threads race,
     * each looks up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfQuickListModel>? = null

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        var data_: List<ShelfQuickModel>? = null
        // This starts at 0 rather than null because the synthetic constructor takes a primitive
        // int, which cannot receive null when the key is absent. The mask still makes the default
        // apply.
        var total: Int? = 0
        // A set bit in mask0 marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = listOfShelfQuickModelAdapter.fromJson(reader) ?: throw
                      MoshiUtil.unexpectedNull("data_", "data", reader)
                    // Clearing bit 0 records that data was seen. Starting from -1, which has every
                    // bit set, seeing both keys leaves 3.inv().
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("total",
                        "total", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 3.inv()) {
            ShelfQuickListModel(
                data = data_ as List<ShelfQuickModel>,
                total = total as Int
            )
        } else {
            // Kotlin's default-argument constructor takes the declared parameters, an int bitmask
            // and a DefaultConstructorMarker. It is looked up once and then reused.
            val localConstructor: Constructor<ShelfQuickListModel> =
                this.constructorRef ?:
                    ShelfQuickListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For each set bit in mask0, the constructor substitutes that property's default
            // value. The trailing null fills the marker slot.
            localConstructor.newInstance(
                data_,
                total,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ShelfQuickListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfShelfQuickModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").
            append("ShelfQuickListModel")
            append(')')
        }
}
