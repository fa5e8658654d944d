/*
 * Maps PointWallListModel to a JSON object with the single key position_list and back, handing the
 * array to a List<PositionModel> adapter built from the Moshi instance. Keys other than
 * position_list are skipped when reading. One mask bit decides whether the plain constructor can
 * be used or the defaults constructor must be found by reflection and kept in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class PointWallListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PointWallListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("position_list")

    private val listOfPositionModelAdapter: JsonAdapter<List<PositionModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PositionModel::class.java), emptySet(),
            "positionList")

    @Volatile
    private var constructorRef: Constructor<PointWallListModel>? = null

    override fun fromJson(p0: JsonReader): PointWallListModel? {
        var result0: List<PositionModel>? = null
        // Starts at -1, so the positionList default applies unless the key is read.
        var mask0 = -1
        p0.beginObject()
        while (p0.hasNext()) {
            when (p0.selectName(options)) {
                0 -> {
                    result0 = listOfPositionModelAdapter.fromJson(p0)
                    if (result0 == null) {
                        // The message names both the Kotlin property and the JSON key for a null
                        // array.
                        throw MoshiUtil.unexpectedNull("positionList", "position_list", p0)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    p0.skipName()
                    p0.skipValue()
                }
            }
        }
        p0.endObject()
        // For {"other":1} the unknown key is skipped, the mask stays -1 and positionList becomes
        // emptyList().
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PointWallListModel(result0!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                PointWallListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).
                    also {
                    constructorRef = it
                }
            // The mask argument tells the defaults constructor which parameters to replace, so a
            // null result0 is never stored in the model.
            localConstructor.newInstance(
                /* positionList = */ result0,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * Writes position_list from the current value; passing a null model throws instead of writing
     * a JSON null.
     */
    override fun toJson(p0: JsonWriter, p1: PointWallListModel?) {
        if (p1 == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        p0.beginObject()
        p0.name("position_list")
        listOfPositionModelAdapter.toJson(p0, p1.positionList)
        p0.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PointWallListModel").append(')')
    }
}
