/*
 * Converts SearchByBookNameModel to and from a JSON object with the keys offset, limit, book_name
 * and section. fromJson matches each key through options and decodes its value with a delegate
 * adapter, then clears that key's bit in mask0. The final mask decides between the plain
 * constructor and a defaults constructor found by reflection, which is cached in constructorRef.
 * toJson writes the four keys back in a fixed order through the same delegates.
 */
package com.elritix.data.search.network.model.request

import com.elritix.data.network.request.SearchByBookNameModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchByBookNameModel>() {
    /**
     * Filled on the first read that lacks a key, then reused. It is volatile so the cached
     * constructor is visible across threads, and a race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    /**
     * The index that selectName returns follows this order, so the when branches and the mask bits
     * must keep matching it.
     */
    private val options = JsonReader.Options.of(
        "offset", "limit", "book_name", "section"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "offset"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "limit"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "bookName"
    )
    override fun fromJson(reader: JsonReader): SearchByBookNameModel? {
        var offset: Int? = 0
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        // Each bit cleared marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails with the exception from Util.unexpectedNull, because
                    // offset is a non-null Int in the model.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so limit ends up null instead of
                    // taking its default.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // selectName returned -1 for a key that is not in options, so its name and
                    // value are both consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low four bits cleared is -16, which means every key was seen. A missing
        // limit leaves bit 1 set and gives -14.
        if (mask0 == -16) {
            // All parameters were present, so the constructor can be called directly
            return SearchByBookNameModel(
                offset = offset!!,
                limit = limit,
                bookName = bookName,
                section = section
            )
        }
        // Missing parameters take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<SearchByBookNameModel> = this.constructorRef
            ?: SearchByBookNameModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in mask0 makes this constructor use that parameter's default and ignore the
        // value passed, so the 0 held for a missing offset is never used. The trailing null fills
        // the marker slot.
        return localConstructor.newInstance(
            offset,
            limit,
            bookName,
            section,
            mask0,
            null
        )
    }

    /**
     * Every key is written even when its value is null. Whether null entries reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')')
    }
}
