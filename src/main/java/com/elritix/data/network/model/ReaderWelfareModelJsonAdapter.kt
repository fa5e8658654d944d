/*
 * Converts ReaderWelfareModel to and from a two-key JSON object. fromJson starts from the same
 * defaults the class declares, overwrites each one when its key appears and skips unknown keys, so
 * an empty object {} yields a model with an empty link and false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReaderWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderWelfareModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deep_link", "is_open")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deepLink")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isOpen")

    override fun fromJson(reader: JsonReader): ReaderWelfareModel {
        var deepLink = ""
        var isOpen = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value throws instead of keeping the default; only a
                // missing key keeps it.
                0 -> deepLink = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deepLink", "deep_link", reader)
                1 -> isOpen = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isOpen", "is_open", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReaderWelfareModel(deepLink, isOpen)
    }

    override fun toJson(writer: JsonWriter, value: ReaderWelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, even when they still hold their defaults.
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReaderWelfareModel)"
}
