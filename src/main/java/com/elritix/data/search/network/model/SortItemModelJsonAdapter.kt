/*
 * Converts SortItemModel to and from a JSON object with keys id, code and name. No property has a
 * default, so fromJson needs no bitmask or reflected constructor. It collects values into nullable
 * locals, skips unknown keys, and throws if any of the three is null or missing. One string
 * adapter serves both code and name, and toJson writes the keys in the same fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.util.Objects

internal class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "code",
        "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * The field name given here is code, but this same adapter also reads and writes name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SortItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SortItemModel {
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order in options, and -1 means an unlisted key whose
            // value is skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw MoshiUtil.unexpectedNull("code", "code", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been consumed. For example, {"id":1,"name":"a"} fails on code.
        return SortItemModel(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            name = name ?: throw MoshiUtil.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SortItemModel?) {
        val model: SortItemModel = Objects.requireNonNull<SortItemModel>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, model.id)
        writer.name("code")
        stringAdapter.toJson(writer, model.code)
        writer.name("name")
        stringAdapter.toJson(writer, model.name)
        writer.endObject()
    }
}
