/*
 * Reads and writes PositionModel as a JSON object with "list" and "position" keys. fromJson clears
 * a mask bit for each key found. If both arrived, it calls the constructor directly; otherwise it
 * uses a cached reflective defaults constructor so absent fields take their defaults. Unknown keys
 * are skipped, and a JSON null for either field throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PositionModelJsonAdapter(moshi: Moshi) : JsonAdapter<PositionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "position")

    /**
     * Built from a parameterized List<PointWallModel> type, so each array element is decoded by
     * the adapter the Moshi instance supplies for PointWallModel.
     */
    private val listOfPointWallModelAdapter: JsonAdapter<List<PointWallModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PointWallModel::class.java),
        emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    @Volatile
    private var constructorRef: Constructor<PositionModel>? = null

    override fun fromJson(reader: JsonReader): PositionModel = try {
        reader.beginObject()
        var list: List<PointWallModel>? = null
        var position: Int? = 0
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = listOfPointWallModelAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("list", "list", reader)
                    } else {
                        list = _value
                        mask = mask and 1.inv()
                    }
                }
                1 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("position", "position", reader)
                    } else {
                        position = _value
                        mask = mask and 2.inv()
                    }
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared. For {"position": 3} only bit 1 is cleared, so
        // mask is -3 and the fallback builds the model with the default empty list and position 3.
        if (mask == -4) {
            PositionModel(
                list = list!!,
                position = position!!
            )
        } else {
            // The reflective constructor is looked up on the first fallback only and kept in
            // constructorRef for reuse.
            val localConstructor: Constructor<PositionModel> = this.constructorRef ?:
            PositionModel::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
                    Int::class.java, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(list, position, mask, null)
        }
    } catch (t: Throwable) {
        throw t
    }

    override fun toJson(writer: JsonWriter, value_: PositionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPointWallModelAdapter.toJson(writer, value_.list)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PositionModel").append(')')
    }
}
