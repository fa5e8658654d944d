/*
 * Converts RankingTabListModel to and from JSON with Moshi, reading the single "list" key through
 * a list adapter built from the Moshi instance. A one-bit mask records whether the key appeared.
 * If it did, the primary constructor is called; otherwise a default-argument constructor, found by
 * reflection and cached after first use, fills in the empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class RankingTabListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RankingTabListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankingTabModel::class.java
            ), emptySet(), "list"
        )

    @Volatile
    private var _constructor: Constructor<RankingTabListModel>? = null

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        // Bit 0 stands for list, and clearing it means the key was read.
        var _mask0 = -1
        reader.beginObject()

        var list: List<RankingTabModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfRankingTabModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, so list was read and the assertion cannot fail.
        if (_mask0 == 0xfffffffe.toInt()) {
            return RankingTabListModel(list!!)
        } else {
            // The signature is the list, the Int mask and the marker type, matching the arguments
            // passed below.
            val localConstructor: Constructor<RankingTabListModel> =
                this._constructor ?: RankingTabListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this._constructor = it }
            // Here the mask is still -1, so list arrives as null and the constructor uses the
            // default empty list.
            return localConstructor.newInstance(
                list,
                _mask0,
                null
            )
        }
    }

    /**
     * Writes "list" even when the list is empty, so the output always carries the key.
     */
    override fun toJson(writer: JsonWriter, value: RankingTabListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankingTabModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingTabListModel)"
}
