/*
 * Reads and writes ReaderGiftAdsConfigsModel with Moshi, mapping "update_time" to an Int and
 * "list" to a map from string keys to ReaderGiftAdConfigModel. fromJson records in a bit mask
 * which of the two keys appeared. If both did, it calls the primary constructor; if either is
 * absent, it calls the constructor that fills defaults, found once by reflection and cached.
 * toJson writes both keys in that order.
 */
package com.elritix.data.readergift.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReaderGiftAdsConfigsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReaderGiftAdsConfigsModel>() {
    /**
     * The index selectName returns follows this order, so 0 is "update_time" and 1 is "list".
     */
    private val options = JsonReader.Options.of("update_time", "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "updateTime"
    )

    /**
     * Built for the parameterized MutableMap<String, ReaderGiftAdConfigModel> type, so each map
     * value is decoded by the adapter Moshi resolves for ReaderGiftAdConfigModel.
     */
    private val mutableMapOfStringReaderGiftAdConfigModelAdapter: JsonAdapter<Map<String, ReaderGiftAdConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                ReaderGiftAdConfigModel::class.java
            ),
            kotlin.collections.emptySet(),
            "ads"
        )

    @Volatile
    private var constructorRef: Constructor<ReaderGiftAdsConfigsModel>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ReaderGiftAdsConfigsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ReaderGiftAdsConfigsModel {
        // updateTime starts at 0 so the reflective call never unboxes null into its Int parameter.
        var updateTime: Int? = 0
        var ads: Map<String, ReaderGiftAdConfigModel>? = null
        // Each field read clears its bit; the remaining set bits tell the default constructor which defaults to use.
        var mask0 = -1
        reader.beginObject()
        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(options)) {
                0 -> {
                    updateTime =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    ads =
                        mutableMapOfStringReaderGiftAdConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "list", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. If "list" is missing, mask0 stays -2 and ads becomes an
        // empty mutable map; if "update_time" is missing, it is -3 and updateTime becomes 0.
        if (mask0 == -4) {
            return ReaderGiftAdsConfigsModel(
                updateTime as Int,
                ads as MutableMap<String, ReaderGiftAdConfigModel>
            )
        } else {
            val localConstructor: Constructor<ReaderGiftAdsConfigsModel> = this.constructorRef
                ?: ReaderGiftAdsConfigsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    MutableMap::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // ads may still be null here when its bit is set, in which case the constructor uses
            // its default instead of the passed value.
            return localConstructor.newInstance(updateTime, ads, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderGiftAdsConfigsModel?) {
        // Null values are rejected; wrap with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        intAdapter.toJson(writer, value.updateTime)
        writer.name("list")
        // The map is handed to the map adapter as is, so its key order follows the model's map.
        mutableMapOfStringReaderGiftAdConfigModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }
}
