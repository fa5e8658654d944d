/*
 * Maps a JSON object with keys id, title, vip, price and utime to SimpleChapterModel and back,
 * using one Int adapter for the four numbers and a String adapter for title. fromJson starts with
 * every mask bit set, clears bit i when key i of options is read, and skips unknown keys. When all
 * five keys are found, it calls the public constructor. Otherwise it passes the mask to the
 * reflectively located constructor so that each absent property takes its default. toJson always
 * writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [SimpleChapterModel]
 */
class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    private val options = JsonReader.Options.of("id", "title", "vip", "price", "utime")
    /**
     * Shared by id, vip, price and utime, since all four are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        var id = 0
        // Only title starts as null, so the cast further down depends on its bit having been
        // cleared.
        var title: String? = null
        var vip = 0
        var price = 0
        var updateTime = 0
        // Each bit is cleared once its property has been read; set bits fall back to defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vip", "vip", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("price", "price", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    updateTime = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("hash", "utime", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was seen.
        if (mask == -32) {
            return SimpleChapterModel(id, title as String, vip, price, updateTime)
        }
        val localConstructor = constructorRef
            ?: SimpleChapterModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: {"id": 7, "title": "x"} clears bits 0 and 1, giving mask -4; bits 2 to 4 stay
        // set, so vip, price and updateTime default to 0. title is passed as null only when its
        // bit is still set.
        return localConstructor.newInstance(id, title, vip, price, updateTime, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SimpleChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("utime")
        intAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterModel)"
}
