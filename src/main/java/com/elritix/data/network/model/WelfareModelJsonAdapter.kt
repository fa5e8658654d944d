/*
 * Maps JSON objects to WelfareModel and back, using separate Int, String and Boolean adapters for
 * its nine fields. fromJson clears one mask bit per recognized key. When all nine keys appeared,
 * it builds the object directly. When any key was absent, it uses a reflectively found
 * default-argument constructor, cached in constructorRef, so WelfareModel's declared defaults fill
 * the gaps. toJson writes all nine keys in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class WelfareModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<WelfareModel>() {
    /**
     * The indices 0 to 8 that selectName returns follow this order and must match the when
     * branches and the mask bits in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "icon",
        "url",
        "desc",
        "image",
        "start_time",
        "end_time",
        "fresh_man"
    )
    /**
     * Shared by id and icon.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )
    /**
     * Shared by the six string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "freshMan"
    )

    /**
     * Looked up once on the first incomplete object, then reused; concurrent first calls at most
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareModel>? = null

    override fun fromJson(reader: JsonReader): WelfareModel {
        // The numeric and Boolean locals start at placeholder values rather than null. When a key
        // is absent, the placeholder is still passed, but its set mask bit makes the constructor
        // use the declared default instead.
        var id: Int? = 0
        var title: String? = null
        var icon: Int? = 0
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var freshMan: Boolean? = false
        reader.beginObject()
        // Each bit cleared marks a field that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values, so added server fields do not
                    // break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error here, not a fallback to the default.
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
                    icon = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("icon", "icon", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("image", "image", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    // The bit worth 256 is the ninth and last one this adapter tracks.
                    freshMan = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("freshMan", "fresh_man", reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // All fields present: call the constructor directly, else use the one that fills in defaults
        val result = if (mask == -512) {
            // -512 is -1 with the low nine bits cleared, meaning every key was read, so the !! and
            // casts cannot fail.
            WelfareModel(
                id!!, title as String, icon!!, url as String, desc as String, image as String,
                startTime as String, endTime as String, freshMan!!
            )
        } else {
            // Example: {"id":5,"title":"x"} clears the bits worth 1 and 2, giving mask -4. That is
            // not -512, so this path runs and the other seven properties take their defaults of 0,
            // empty strings and false.
            val localConstructor: Constructor<WelfareModel> =
                constructorRef ?: WelfareModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The argument order must match the getDeclaredConstructor list: the nine fields, then
            // the mask as an Int, then null for the marker.
            localConstructor.newInstance(
                id, title, icon, url, desc, image, startTime,
                endTime, freshMan, mask, null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        // A null model is refused rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        // startTime and endTime are written under the same snake_case keys that fromJson accepts.
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WelfareModel)"
    }
}
