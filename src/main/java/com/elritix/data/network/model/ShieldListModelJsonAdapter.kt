/*
 * Converts between ShieldListModel and a JSON object holding one key, "shield_list", and passes
 * the list's elements to an adapter obtained from the Moshi instance. Reading records which keys
 * appeared in a bit mask. The mask then picks either the plain constructor or a reflectively found
 * constructor that accepts the mask. Writing always emits the single key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [ShieldListModel]
 */
class ShieldListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShieldListModel>() {

    /**
     * Caches the reflective constructor on first use; concurrent first reads may each look it up
     * and store it, and any stored one serves.
     */
    @Volatile
    private var constructorRef: Constructor<ShieldListModel>? = null

    private val options = JsonReader.Options.of("shield_list")
    private val listOfShieldChapterListModelAdapter: JsonAdapter<List<ShieldChapterListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShieldChapterListModel::class.java
            ),
            emptySet(),
            "shieldList"
        )

    override fun fromJson(reader: JsonReader): ShieldListModel {
        var shieldList: List<ShieldChapterListModel>? = null
        // Each bit is cleared once its property has been read; set bits fall back to defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is "shield_list" and -1 is any other name; a repeated key is read again and
            // replaces the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    shieldList =
                        listOfShieldChapterListModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("shieldList", "shield_list", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key arrived with a non-null list and the cast below
        // holds.
        if (mask == -2) {
            return ShieldListModel(shieldList as List<ShieldChapterListModel>)
        }
        val localConstructor = constructorRef
            ?: ShieldListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Reached only when the key was absent: mask is still -1, shieldList is null, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(shieldList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ShieldListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shield_list")
        listOfShieldChapterListModelAdapter.toJson(writer, value.shieldList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShieldListModel)"
}
