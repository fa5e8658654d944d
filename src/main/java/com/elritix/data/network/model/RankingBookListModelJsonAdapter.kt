/*
 * Converts RankingBookListModel to and from JSON with Moshi, passing the list and the title to
 * adapters taken from the Moshi instance at construction. fromJson reads keys in any order and
 * records in a bit mask which constructor parameters it saw. It then calls the primary
 * constructor, or, when a key was absent, the Kotlin default-argument constructor, which it finds
 * by reflection and caches in a field. toJson always writes both keys.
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

class RankingBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RankingBookListModel>() {
    /**
     * Option indexes match the when branches in fromJson: 0 is "list", 1 is "rank_type_title".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "rank_type_title")
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankBookModel::class.java
            ), emptySet(), "list"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rankTypeTitle")

    /**
     * Cached after the first reflective lookup and volatile so other threads see it; a race only
     * repeats the lookup.
     */
    @Volatile
    private var _constructor: Constructor<RankingBookListModel>? = null

    override fun fromJson(reader: JsonReader): RankingBookListModel {
        // Starts with all bits set, and each parsed key clears its parameter's bit, so a bit still
        // set marks a parameter whose default must be used.
        var _mask0 = -1
        reader.beginObject()

        var list: List<RankBookModel>? = null
        var rankTypeTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, since
                    // only an absent key gets the default; a repeated key overwrites the earlier
                    // value.
                    list = listOfRankBookModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rankTypeTitle", "rank_type_title", reader
                    )
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is 0xfffffffc, so both keys were read and the non-null
        // assertions hold.
        if (_mask0 == 0xfffffffc.toInt()) {
            return RankingBookListModel(
                list!!,
                rankTypeTitle!!
            )
        } else {
            // Example: with only "list" present the mask is 0xfffffffe, and bit 1 still set makes
            // this constructor use "" for rankTypeTitle.
            val localConstructor: Constructor<RankingBookListModel> =
                this._constructor ?: RankingBookListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this._constructor = it }
            // The trailing null fills the marker parameter of the default-argument constructor.
            return localConstructor.newInstance(
                list,
                rankTypeTitle,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingBookListModel)"
}
