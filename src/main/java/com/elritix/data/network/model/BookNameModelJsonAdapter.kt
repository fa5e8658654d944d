/*
 * Reads and writes BookNameModel as a JSON object with a single book_name key, using the same
 * present-key bitmask scheme as the BookModel adapter. A present key clears bit 0. A missing key
 * sends construction through the cached default-argument constructor, so bookName takes its
 * declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookNameModel>() {
    private val options = JsonReader.Options.of("book_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "bookName"
    )

    @Volatile
    private var constructorRef: Constructor<BookNameModel>? = null

    override fun fromJson(reader: JsonReader): BookNameModel {
        var bookName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookName =
                            stringAdapter.fromJson(reader)
                                ?: throw unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask0 of 0xfffffffe means bit 0 was cleared, so book_name was read. For example, {}
        // leaves mask0 at -1, takes the reflective branch, and yields the declared default name.
        if (mask0 == 0xfffffffe.toInt()) {
            // Every property was read, so the primary constructor can be called directly
            return BookNameModel(
                bookName = bookName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookNameModel> = this.constructorRef ?:
                (BookNameModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, 
            DEFAULT_CONSTRUCTOR_MARKER).also { 
                this.constructorRef = it
            })
            // The parameters are bookName, then one Int mask, then the marker. With bit 0 still
            // set, the passed null bookName is ignored in favour of the default.
            return localConstructor.newInstance(
                bookName, mask0, /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 35 matches the result length: 21 characters of prefix, 13 for
        // BookNameModel and 1 for the closing parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("BookNameModel").append(')')
        return sb.toString()
    }
}
