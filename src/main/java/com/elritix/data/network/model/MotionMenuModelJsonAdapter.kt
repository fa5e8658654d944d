/*
 * Converts between JSON objects with snake_case keys and MotionMenuModel instances using Moshi's
 * streaming reader and writer. fromJson matches each key against a prebuilt options table and
 * fills one local per property. It also clears that property's bit in a mask. The mask then
 * decides between calling the primary constructor directly and calling a reflectively looked-up
 * defaults constructor, which is cached in constructorRef after first use. toJson writes all eight
 * keys in a fixed order through the same shared string and int adapters, and in both directions an
 * explicit null throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MotionMenuModelJsonAdapter(moshi: Moshi) : JsonAdapter<MotionMenuModel>() {

    /**
     * Key order here fixes the index selectName returns, so index n pairs with mask bit 1 shl n;
     * reordering keys means renumbering both the when branches and the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deep_link", "icon", "id", "title", "position", "show_type", "show_value", "show_color"
    )

    /**
     * This one adapter serves every String property; the name argument is only the property name
     * handed to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deepLink")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Filled lazily on the first fromJson that needs defaults; concurrent first calls may each do
     * the lookup, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<MotionMenuModel>? = null

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("MotionMenuModel").append(')')
        }

    override fun fromJson(reader: JsonReader): MotionMenuModel {
        reader.beginObject()
        var deepLinkValue: String? = null
        var iconValue: String? = null
        // Int locals start at 0 rather than null so the reflective call can pass them to primitive
        // int parameters when the key is absent; the set bit makes the constructor ignore that 0.
        var idValue: Int? = 0
        var titleValue: String? = null
        var positionValue: String? = null
        var showTypeValue: Int? = 0
        var showValueValue: String? = null
        var showColorValue: String? = null
        // Each property read clears its bit; the remaining set bits select constructor defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the payload do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the property and its
                    // key, instead of leaving the bit set for a default.
                    deepLinkValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    iconValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("icon", "icon", reader)

                    mask = mask and 2.inv()
                }

                2 -> {
                    idValue = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    titleValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("title", "title", reader)

                    mask = mask and 8.inv()
                }

                4 -> {
                    positionValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("position", "position", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    showTypeValue = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("showType", "show_type", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    showValueValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("showValue", "show_value", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    showColorValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("showColor", "show_color", reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the low eight bits cleared is -256, so this runs only when every key was read;
        // the !! assertions then hold because each read either assigned a non-null value or threw.
        if (mask == -256) {
            val _result = MotionMenuModel(
                deepLink = deepLinkValue!!,
                icon = iconValue!!,
                id = idValue!!,
                title = titleValue!!,
                position = positionValue!!,
                showType = showTypeValue!!,
                showValue = showValueValue!!,
                showColor = showColorValue!!
            )
            return _result
        } else {
            // Example: only id and title present gives mask -1 and not 4 and not 8 = -13, which
            // lands here; the lookup matches eight property types, the int mask and Moshi's marker
            // type.
            val localConstructor: Constructor<MotionMenuModel> = this.constructorRef
                ?: MotionMenuModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Set bits in mask make the constructor replace those arguments with their declared
            // defaults, so the null placeholders for unread strings are not kept; the final null
            // fills the marker parameter.
            val localResult = localConstructor.newInstance(
                deepLinkValue,
                iconValue,
                idValue,
                titleValue,
                positionValue,
                showTypeValue,
                showValueValue,
                showColorValue,
                mask,
                null
            )
            return localResult
        }
    }

    override fun toJson(writer: JsonWriter, value: MotionMenuModel?) {
        // Every property is written, keys in the same order as options; writing a nullable value
        // requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)
        writer.name("show_value")
        stringAdapter.toJson(writer, value.showValue)
        writer.name("show_color")
        stringAdapter.toJson(writer, value.showColor)
        writer.endObject()
    }
}
