/*
 * Converts ShelfQuickModel to and from JSON with Moshi, mapping snake_case keys such as start_time
 * and cancel_rect onto the model's camelCase properties. fromJson reads keys in any order into
 * locals and clears one bit of mask0 for each property it finds. It then calls the plain
 * constructor when all eleven keys were present, or otherwise a reflective constructor that fills
 * in defaults and is cached in constructorRef after first use. toJson writes every property back
 * under the same keys, so its output carries all eleven and reads back through the direct path.
 * Per-type adapters are built once from the Moshi instance and shared by every property of that
 * type.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShelfQuickModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShelfQuickModel>() {
    /**
     * Stays null until the first read that lacks a key. Volatile makes a stored constructor
     * visible to other threads, and concurrent first reads may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfQuickModel>? = null

    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; moving a key would send its value to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "desc",
            "image",
            "url",
            "start_time",
            "end_time",
            "pop_position",
            "icon",
            "cancel_rect",
            "confirm_rect",
        )

    /**
     * One adapter serves both Int properties, id and pop_position; the label passed here does not
     * limit where it is used.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * Shared by all five String properties: title, desc, image, url and icon.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Shared by start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.java,
            emptySet(),
            "startTime",
        )

    /**
     * Shared by both rectangle arrays, cancel_rect and confirm_rect.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> =
        moshi.adapter<FloatArray>(
            FloatArray::class.java,
            emptySet(),
            "cancelRectF",
        )

    /**
     * Expects the reader to be positioned at a JSON object, since beginObject throws otherwise. A
     * repeated key overwrites the earlier value, and its mask bit simply stays clear.
     */
    override fun fromJson(reader: JsonReader): ShelfQuickModel {
        // These starting values are only placeholders: when a key is missing, its bit stays set
        // and the synthetic constructor ignores the passed argument in favour of the default.
        var id: Int = 0
        var title: String? = null
        var desc: String? = null
        var image: String? = null
        var url: String? = null
        var startTime: Long = 0L
        var endTime: Long = 0L
        var popPosition: Int = 0
        var icon: String? = null
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        // A cleared bit marks a property that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default;
                    // the message names both the property and its JSON key.
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    // Clears bit 0; each later branch clears the next bit, up to 0x400 for
                    // confirm_rect.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "desc",
                            "desc",
                            reader,
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    image =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "image",
                            "image",
                            reader,
                        )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader,
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    startTime =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startTime",
                            "start_time",
                            reader,
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    endTime =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endTime",
                            "end_time",
                            reader,
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    popPosition =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "popPosition",
                            "pop_position",
                            reader,
                        )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    icon =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "icon",
                            "icon",
                            reader,
                        )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    cancelRectF =
                        floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cancelRectF",
                            "cancel_rect",
                            reader,
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    confirmRectF =
                        floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "confirmRectF",
                            "confirm_rect",
                            reader,
                        )
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The loop runs until hasNext is false, so every member has been consumed before the
        // object is closed.
        reader.endObject()
        // Clearing the eleven low bits of -1 leaves ~0x7FF, which is -2048. If, say, only icon is
        // missing, bit 0x100 stays set and mask0 is -1792, so the else branch runs.
        if (mask0 == -2048) {
            // All eleven properties were read, so the primary constructor can be called directly.
            return ShelfQuickModel(
                id = id,
                title = title as String,
                desc = desc as String,
                image = image as String,
                url = url as String,
                startTime = startTime,
                endTime = endTime,
                popPosition = popPosition,
                icon = icon as String,
                cancelRectF = cancelRectF as FloatArray,
                confirmRectF = confirmRectF as FloatArray,
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in their defaults.
            val localConstructor: Constructor<ShelfQuickModel> =
                this.constructorRef ?: ShelfQuickModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    FloatArray::class.java,
                    FloatArray::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above. For each set bit in mask0, the
            // constructor uses the default instead of the passed value. Bit 0x800 is never
            // cleared, so the twelfth parameter gets its default, and the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                id,
                title,
                desc,
                image,
                url,
                startTime,
                endTime,
                popPosition,
                icon,
                cancelRectF,
                confirmRectF,
                // Placeholder for the twelfth parameter, which always takes its default.
                0L,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ShelfQuickModel?,
    ) {
        // The signature accepts null only to satisfy JsonAdapter; callers that need null output
        // must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written in the same order as options, so the output always holds all
        // eleven keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)

        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)

        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)

        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)

        writer.name("cancel_rect")
        // Both arrays go through the FloatArray adapter obtained from Moshi, so their JSON form is
        // whatever that adapter produces.
        floatArrayAdapter.toJson(writer, value.cancelRectF)

        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)

        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ShelfQuickModel)"
}
