/*
 * Converts ActAllListModel to and from JSON with the keys data and next_id. The list is delegated
 * to a Moshi adapter for List<ActAllModel>, which resolves its element adapter from the same Moshi
 * instance, and next_id goes through the primitive int adapter. A bit mask records which keys were
 * seen and chooses between the direct constructor and the cached reflective defaults constructor.
 * toJson writes both keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ActAllListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "next_id")

    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActAllModel::class.java), emptySet(), "list")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "nextId")

    @Volatile
    private var constructorRef: Constructor<ActAllListModel>? = null

    override fun fromJson(reader: JsonReader): ActAllListModel {

        var list: List<ActAllModel>? = null
        // 0 is only a placeholder: if next_id is absent, bit 2 stays set and the defaults
        // constructor supplies the declared default, which is also 0.
        var nextId: Int? = 0

        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfActAllModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("list", "data", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for next_id throws instead of becoming 0.
                    nextId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("nextId", "next_id", reader)
                    mask = mask and 2.inv()
                }
                else -> {}
            }
        }

        reader.endObject()

        // A set bit in mask marks a field that was absent and takes its default value
        val result = if (mask == -4)
            // Reached only when both keys were read (-1 & ~1 & ~2 = -4). Otherwise the else branch
            // looks up the constructor taking List, int, the int mask and the marker type, caches
            // it, and passes null as the marker.
            ActAllListModel(list = list as List<ActAllModel>, nextId = nextId!!)
        else
            (constructorRef ?: ActAllListModel::class.java.getDeclaredConstructor(
                List::class.java, Integer.TYPE, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(list, nextId, mask, null)

        return result
    }

    override fun toJson(writer: JsonWriter, value: ActAllListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, so an empty list comes out as [] and a zero id as 0.
        writer.name("data")
        listOfActAllModelAdapter.toJson(writer, value.list)
        writer.name("next_id")
        intAdapter.toJson(writer, value.nextId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActAllListModel)"
}
