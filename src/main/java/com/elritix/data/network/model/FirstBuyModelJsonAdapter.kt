/*
 * Converts between JSON objects with the keys title, icon and subscript and FirstBuyModel
 * instances, reading and writing all three through one shared Moshi string adapter. fromJson
 * records in a bitmask which keys it saw. When all three arrived it calls the constructor
 * directly; otherwise it passes the mask to Kotlin's synthetic default-arguments constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes all three keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FirstBuyModelJsonAdapter(moshi: Moshi) : JsonAdapter<FirstBuyModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
                                                                    "icon",
                                                                    "subscript")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Caches the reflective constructor lookup across calls. If two threads miss at the same
     * moment, each looks it up and either result may be stored, and both are the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FirstBuyModel>? = null

    override fun fromJson(reader: JsonReader): FirstBuyModel {
        var title: String? = null
        var icon: String? = null
        var subscript: String? = null
        // Every bit starts set, and a bit still set at the end marks a parameter the synthetic
        // constructor should take from its default. For example, with only title present mask0
        // becomes 0xfffffffe, so the icon and subscript bits stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of falling back to a default; only
                    // an absent key leaves the bit set.
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subscript = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subscript", "subscript", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffff8.toInt()) {
            FirstBuyModel(
                title = title!!,
                icon = icon!!,
                subscript = subscript!!
            )
        } else {
            val localConstructor = constructorRef ?:
                    FirstBuyModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                title,
                icon,
                subscript,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FirstBuyModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("subscript")
        stringAdapter.toJson(writer, value.subscript)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FirstBuyModel").append(')') }
}
