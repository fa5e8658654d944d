/*
 * Reads and writes TagsSearchModel as a JSON object with the keys book_tags, section, offset and
 * limit, and hands each value to a Moshi adapter for its type. fromJson records in a bit mask
 * which keys appeared. It then calls either the model's plain constructor or its Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson always writes all
 * four keys in the same order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {

    /**
     * selectName returns the index in this list, so the when branches 0 to 3 depend on this order;
     * book_tags fills the tags property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_tags", "section", "offset", "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "tags"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "section"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "offset"
    )

    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TagsSearchModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        // Starts at 0 because offset is a primitive int in the defaults constructor; when the key
        // is absent, this placeholder is passed and the still-set 0x4 bit makes the class default
        // apply.
        var offset: Int? = 0
        var limit: Int? = null
        // Every bit starts set, and reading a key clears its bit (0x1 tags, 0x2 section, 0x4
        // offset, 0x8 limit). For example, JSON with only book_tags and offset leaves 0xfffffffa.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // A JSON null for offset throws a JsonDataException naming the field, while
                    // the other three keys accept null.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was present, so no defaults are needed.
        return if (mask == 0xfffffff0.toInt()) {
            TagsSearchModel(tags, section, offset!!, limit)
        } else {
            val localConstructor: Constructor<TagsSearchModel>? = this.constructorRef
            if (localConstructor == null) {
                // Matches the compiled defaults constructor: the four properties, the int mask,
                // then DefaultConstructorMarker, which is passed as null below.
                val constructorParameterTypes = arrayOf(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                TagsSearchModel::class.java.getDeclaredConstructor(*constructorParameterTypes).apply {
                    this@TagsSearchModelJsonAdapter.constructorRef = this
                }
            } else {
                localConstructor
            }.newInstance(
                tags,
                section,
                offset,
                limit,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagsSearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
