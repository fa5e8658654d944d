/*
 * Reads and writes StoreCategoryNewModel as JSON with Moshi, mapping the keys name, group_id,
 * image_url and app_link to name, groupId, cover and appLink. fromJson walks the object once,
 * keeping each value in a local and clearing that property's bit in a mask. When all four keys
 * were seen it calls the plain constructor; otherwise it passes the mask to a defaults constructor
 * so absent properties take their defaults. That constructor is looked up once and kept in a field
 * shared by every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

/**
 * [JsonAdapter] for [StoreCategoryNewModel].
 */
internal class StoreCategoryNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryNewModel>() {

    /**
     * Order matters: selectName returns the key's index in this list, and index 0 to 3 clears mask
     * bit 0x1 to 0x8 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "group_id",
        "image_url",
        "app_link",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "groupId",
    )

    @Volatile
    private var constructorRef: Constructor<StoreCategoryNewModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryNewModel {
        // Starts at 0, not null, because the reflective call passes it to a primitive int
        // parameter, where null would throw; the set mask bit makes the constructor ignore it.
        var _groupId: Int? = 0
        var _name: String? = null
        var _cover: String? = null
        var _appLink: String? = null
        // A bit still set marks a property that was absent and takes its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws an error naming both property and key; a repeated key
                    // overwrites the earlier value.
                    _name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _groupId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _cover = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cover", "image_url", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _appLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A full object clears the four low bits, leaving -16. Example: {"name":"A","group_id":3}
        // leaves -1 & ~0x1 & ~0x2 = -4, so cover and appLink are defaulted.
        reader.endObject()
        // Every property was read, so no defaults are needed.
        if (mask0 == -16) {
            return StoreCategoryNewModel(
                name = _name as String,
                groupId = _groupId!!,
                cover = _cover as String,
                appLink = _appLink as String,
            )
        }
        // The types must match the constructor's parameter order plus mask and marker; adding a
        // property means changing options, bits, the -16 check and this list together, or lookup
        // throws NoSuchMethodException.
        val localConstructor: Constructor<StoreCategoryNewModel> = this.constructorRef
            ?: StoreCategoryNewModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            _name,
            _groupId,
            _cover,
            _appLink,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreCategoryNewModel?) {
        val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreCategoryNewModel)"
}
