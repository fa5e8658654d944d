/*
 * Converts TagsSearchModel to and from a JSON object in which the key book_tags feeds the tags
 * property, alongside section, offset and limit. fromJson clears one bit of mask0 for each key it
 * reads. It then calls the constructor directly, or calls the cached reflective defaults
 * constructor when some key is missing. toJson writes the four keys back in options order.
 */
package com.elritix.data.search.network.model.request

import com.elritix.data.network.request.TagsSearchModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(
    moshi: Moshi
) :
    JsonAdapter<TagsSearchModel>() {
    /**
     * Resolved only on the first read that misses a key, then reused. It is volatile so the cached
     * value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    /**
     * offset sits at index 2 here, so its bit is 4, not 1 as in the other two request adapters.
     */
    private val options = JsonReader.Options.of(
        "book_tags", "section", "offset",
        "limit"
    )
    /**
     * Created under the name tags, which matches the property, while the JSON key is book_tags.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "tags"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "section"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "offset"
    )
    override fun fromJson(reader: JsonReader): TagsSearchModel? {
        var tags: String? = null
        var section: Int? = null
        var offset: Int? = 0
        var limit: Int? = null
        // Each bit cleared marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Only offset rejects a JSON null, failing through Util.unexpectedNull.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Keys outside options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. A body holding only book_tags leaves mask0 at -2,
        // so section, offset and limit take their defaults.
        if (mask0 == -16) {
            // All parameters were present, so the constructor can be called directly
            return TagsSearchModel(
                tags = tags,
                section = section,
                offset = offset!!,
                limit = limit
            )
        }
        // Missing parameters take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<TagsSearchModel> = this.constructorRef
            ?: TagsSearchModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the getDeclaredConstructor list: the four values, then the mask,
        // then null for the marker. Values under set bits are ignored.
        return localConstructor.newInstance(
            tags,
            section,
            offset,
            limit,
            mask0,
            null
        )
    }

    /**
     * book_tags is written first to keep options order. Whether null entries appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TagsSearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TagsSearchModel").append(')')
    }
}
