/*
 * Converts StoreCategoryModel to and from JSON under the keys name, target_class_id, image_url and
 * class_type. fromJson clears one mask bit for each key it reads. When all four were present it
 * calls the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor
 * through reflection, looked up once and kept in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class StoreCategoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryModel>() {
    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    /**
     * Position decides the selectName index and the mask bit: target_class_id is 1 and 0x2,
     * class_type is 3 and 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id",
            "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "type")

    public override fun fromJson(reader: JsonReader): StoreCategoryModel {
        var name: String? = null
        var id: String? = null
        var cover: String? = null
        // A plain Int starting at 0, because both constructors take a primitive here. When its bit
        // stays set, the defaults constructor overrides this value.
        var type: Int = 0
        // A cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("id", "target_class_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cover",
                        "image_url", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
                        "class_type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A","class_type":2} clears bits 0x1 and 0x8, leaving 0xfffffff6. That
        // takes the else branch, so id and cover fall back to their empty-string defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // Every parameter was read, so the primary constructor is called directly
            return StoreCategoryModel(name as String, id as String, cover as String, type)
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val localConstructor: Constructor<StoreCategoryModel> = this.constructorRef
                    ?: StoreCategoryModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the four values, then the mask whose set bits select defaults, then
            // null for the marker parameter.
            return localConstructor.newInstance(name, id, cover, type, mask0, null)
        }
    }

    /**
     * Always writes all four keys, including empty or zero values. A null input throws instead of
     * writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: StoreCategoryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("class_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(")
            append("StoreCategoryModel")
            append(')')
        }
}
