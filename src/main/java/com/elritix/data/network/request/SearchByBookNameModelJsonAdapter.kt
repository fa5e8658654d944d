/*
 * Converts SearchByBookNameModel to and from a JSON object keyed offset, limit, book_name and
 * section. fromJson reads the object once, keeps each known value in a local, clears one mask bit
 * per key seen and skips unknown keys. If all four keys appeared, the primary constructor is
 * called. Otherwise a cached reflective constructor takes the mask, so absent properties get their
 * declared defaults. toJson writes the four properties in one fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchByBookNameModel>() {

    /**
     * Each name's position is what selectName returns, and that index picks both the when branch
     * and the mask bit 1 shl index, so all three must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("offset", "limit", "book_name", "section")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * Cached after the first read that lacks a key; concurrent first reads may each repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        var offset: Int = 0
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter is raised as an error naming both the property and
                    // the JSON key.
                    offset = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "offset",
                        "offset",
                        reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so null replaces the declared
                    // default instead of falling back to it.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. Example: an object with only offset and book_name
        // gives -1 & ~1 & ~4 = -6, so the reflective path runs and limit and section keep their
        // defaults.
        return if (mask == -16) {
            SearchByBookNameModel(
                offset = offset,
                limit = limit,
                bookName = bookName,
                section = section
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            var localConstructor: Constructor<SearchByBookNameModel>?
            localConstructor = constructorRef
            if (localConstructor == null) {
                // The types follow the primary constructor's parameter order, then the Int mask
                // and the default-constructor marker; any mismatch makes the lookup throw.
                localConstructor = SearchByBookNameModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                this.constructorRef = localConstructor
            }
            // The constructor ignores any local whose bit is still set, and the trailing null
            // fills the marker slot.
            localConstructor.newInstance(offset, limit, bookName, section, mask, null)
        }
    }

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

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchByBookNameModel)"
    }
}
