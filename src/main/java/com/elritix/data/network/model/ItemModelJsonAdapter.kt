/*
 * Reads and writes ItemModel with a direct field-by-field mapping. ItemModel has no defaults, so
 * fromJson needs no mask and no reflection. It collects values into nullable locals, then builds
 * the object, throwing for any key that never appeared.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("is_select", "section_id", "tag_title", "tag_type", "tag_value")

    /**
     * One adapter serves isSelect, sectionId and tagType; stringAdapter likewise serves tagTitle
     * and tagValue.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "isSelect"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "tagTitle"
    )

    override fun fromJson(reader: JsonReader): ItemModel {
        // null here means the key has not been seen yet, which the missingProperty checks at the
        // end rely on.
        var isSelect: Int? = null
        var sectionId: Int? = null
        var tagTitle: String? = null
        var tagType: Int? = null
        var tagValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null throws unexpectedNull at once; a repeated key
                // keeps its last value.
                0 -> isSelect = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isSelect", "is_select", reader)
                1 -> sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                2 -> tagTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tagTitle", "tag_title", reader)
                3 -> tagType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tagType", "tag_type", reader)
                4 -> tagValue = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tagValue", "tag_value", reader)
                -1 -> {
                    // Keys outside the options list are skipped together with their values so
                    // parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are absent the error names the
        // first one, for example is_select before tag_value.
        return ItemModel(
            isSelect = isSelect ?: throw MoshiUtil.missingProperty("isSelect", "is_select", reader),
            sectionId = sectionId ?: throw MoshiUtil.missingProperty("sectionId", "section_id", reader),
            tagTitle = tagTitle ?: throw MoshiUtil.missingProperty("tagTitle", "tag_title", reader),
            tagType = tagType ?: throw MoshiUtil.missingProperty("tagType", "tag_type", reader),
            tagValue = tagValue ?: throw MoshiUtil.missingProperty("tagValue", "tag_value", reader)
        )
    }

    /**
     * Writes all five keys in the same order as options; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value: ItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_select")
        intAdapter.toJson(writer, value.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, value.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, value.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, value.tagValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemModel)"
}
