/*
 * Converts ThemeConfigModel to and from JSON with five snake_case keys, sharing one String adapter
 * between title and image and one Long adapter between both times. fromJson reads the keys in any
 * order, skips unknown ones and tracks the keys it saw in a bit mask. It then calls either the
 * primary constructor or the cached reflective default-filling constructor. toJson writes all five
 * keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ThemeConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThemeConfigModel>() {
    /**
     * Indices 0 to 4 match the when branches below and the mask bits 1, 2, 4, 8 and 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "background_type", "start_time", "end_time", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "type"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "startTime"
    )

    @Volatile
    private var constructorRef: Constructor<ThemeConfigModel>? = null

    override fun fromJson(reader: JsonReader): ThemeConfigModel {
        var title: String? = null
        // The primitive slots start at 0 rather than null because newInstance cannot unbox null
        // into an int or long parameter; the synthetic constructor ignores these values when their
        // mask bit is set.
        var type: Int? = 0
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var image: String? = null
        // The five low bits start set, and clearing all of them turns -1 into -32.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit null throws here rather than taking the default of 0.
                    type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "background_type", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image", "image_url", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        // Example: JSON with only "title" and "image_url" leaves mask0 = -1 & ~1 & ~0x10 = -18, so
        // bits 1 to 3 stay set and type, startTime and endTime default to 0.
        reader.endObject()
        // All fields present: call the primary constructor; otherwise let the synthetic constructor fill defaults
        return if (mask0 == -32) ThemeConfigModel(title as String, type!!, startTime!!, endTime!!, image as String) else (constructorRef
            ?: ThemeConfigModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(title, type, startTime, endTime, image, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ThemeConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ThemeConfigModel)"
}
