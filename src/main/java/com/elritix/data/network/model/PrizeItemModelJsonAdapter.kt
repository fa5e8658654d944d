/*
 * Converts PrizeItemModel to and from a JSON object with the keys icon, number, type and
 * valid_day, using one String adapter and one Int adapter. fromJson collects each value into a
 * nullable local and builds the model only if all four were seen, since the model declares no
 * defaults. toJson writes the four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PrizeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrizeItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "number", "type",
            "valid_day")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "number")

    /**
     * A key present with JSON null fails at once through unexpectedNull, while a key that never
     * appears fails after the object closes through missingProperty. Unknown keys are skipped, and
     * a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PrizeItemModel {
        var icon: String? = null
        var number: Int? = null
        var type: String? = null
        var validDay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon",
                        reader)
                1 -> number = intAdapter.fromJson(reader) ?: throw unexpectedNull("number", "number",
                        reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                3 -> validDay = intAdapter.fromJson(reader) ?: throw unexpectedNull("validDay",
                        "valid_day", reader)
            }
        }
        reader.endObject()
        // Example: an object with icon, number and type but no valid_day gets through the loop,
        // then throws here naming validDay and valid_day.
        return PrizeItemModel(
            icon = icon ?: throw missingProperty("icon", "icon", reader),
            number = number ?: throw missingProperty("number", "number", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            validDay = validDay ?: throw missingProperty("validDay", "valid_day", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrizeItemModel?) {
        // Null input throws IllegalArgumentException; wrap the adapter with nullSafe to allow it.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("valid_day")
        intAdapter.toJson(writer, value_.validDay)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(")
            .append("PrizeItemModel").append(')') }
}
