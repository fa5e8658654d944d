/*
 * Reads and writes ReadingPrefersModel as a JSON object with one "list" key holding PreferModel
 * elements, which a Moshi list adapter converts. fromJson records in a bitmask whether "list" was
 * read. When the key is present it calls the data class constructor directly; when it is missing,
 * a cached reflective constructor receives the mask so list falls back to emptyList(). A JSON null
 * for "list" throws, unknown keys are skipped, and toJson requires a non-null value.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReadingPrefersModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ReadingPrefersModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Element conversion is delegated to whatever adapter Moshi resolves for PreferModel.
     */
    private val listOfPreferModelAdapter: JsonAdapter<List<PreferModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PreferModel::class.java),
                    emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<ReadingPrefersModel>? = null

    override fun fromJson(reader: JsonReader): ReadingPrefersModel {
        var list: List<PreferModel>? = null
        // -1 means list is unread; clearing bit 0 on read gives -2, the value checked after
        // endObject.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfPreferModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list", "list", reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ReadingPrefersModel(list = list as List<PreferModel>)
        }
        // Missing fields take the model's defaults through its synthetic constructor.
        val localConstructor: Constructor<ReadingPrefersModel> = this.constructorRef
                ?: ReadingPrefersModel::class.java.getDeclaredConstructor(
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Here mask0 is still -1, so Kotlin uses the default list and disregards the null list
        // argument.
        return localConstructor.newInstance(list, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ReadingPrefersModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPreferModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ReadingPrefersModel").append(')')
    }
}
