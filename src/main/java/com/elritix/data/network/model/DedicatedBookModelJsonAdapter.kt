/*
 * Converts DedicatedBookModel to and from a JSON object with snake_case keys. fromJson gathers the
 * five values in nullable locals, skips unknown keys and rejects JSON nulls. After the object
 * closes, a missing book_cover, book_id, book_name or subclass_name throws. A missing book_score
 * is left to its default through the mask. Int and Float values use primitive-type adapters, and
 * three String fields share one adapter. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
class DedicatedBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedBookModel>() {

    /**
     * The position of each name here is the index selectName returns below, so reordering the
     * names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_cover", "book_id", "book_name", "subclass_name", "book_score")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "bookCover"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "bookId"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.javaPrimitiveType!!,
        emptySet(), "bookScore"
    )

    @Volatile
    private var constructorRef: Constructor<DedicatedBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DedicatedBookModel)"

    override fun fromJson(reader: JsonReader): DedicatedBookModel {
        // Seeded with 0.0f so that a Float value exists for the reflective call when the key is
        // absent; the constructor then ignores it and applies the declared default.
        var bookScore: Float? = 0.0f
        reader.beginObject()
        var bookCover: String? = null
        var bookId: Int? = null
        var bookName: String? = null
        var subclassName: String? = null
        // Only bookScore has a default, so only bit 0x10, its fifth position, is ever cleared. The
        // required fields are checked for null instead.
        var mask: Int = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookCover = stringAdapter.fromJson(reader)
                    if (bookCover == null) {
                        throw MoshiUtil.unexpectedNull("bookCover", "book_cover", reader)
                    }
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    }
                }
                3 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    }
                }
                4 -> {
                    bookScore = floatAdapter.fromJson(reader)
                    if (bookScore == null) {
                        throw MoshiUtil.unexpectedNull("bookScore", "book_score", reader)
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // When book_score was read, the mask is -1 and ~0x10, which is -17. Every value is then
        // known and the plain constructor runs. bookScore!! cannot fail, because a null was
        // rejected when it was read.
        if (mask == -17) {
            return DedicatedBookModel(
                    bookCover = bookCover ?: throw MoshiUtil.missingProperty("bookCover", "book_cover", reader),
                    bookId = bookId ?: throw MoshiUtil.missingProperty("bookId", "book_id", reader),
                    bookName = bookName ?: throw MoshiUtil.missingProperty("bookName", "book_name", reader),
                    subclassName = subclassName ?: throw MoshiUtil.missingProperty("subclassName", "subclass_name", reader),
                    bookScore = bookScore!!
            )
        } else {
            // The default-argument constructor takes the five values, an Int mask and a marker
            // passed as null. A mask of -1 leaves bit 0x10 set, so bookScore becomes 0f. The other
            // set bits belong to parameters without defaults and have no effect.
            val localConstructor: Constructor<DedicatedBookModel> = constructorRef ?: DedicatedBookModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                bookCover ?: throw MoshiUtil.missingProperty("bookCover", "book_cover", reader),
                bookId ?: throw MoshiUtil.missingProperty("bookId", "book_id", reader),
                bookName ?: throw MoshiUtil.missingProperty("bookName", "book_name", reader),
                subclassName ?: throw MoshiUtil.missingProperty("subclassName", "subclass_name", reader),
                bookScore,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws; wrapping the adapter with nullSafe() lets null be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedBookModel?): Unit = (value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()
        writer.name("book_cover")
        stringAdapter.toJson(writer, bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, bookName)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, subclassName)
        writer.name("book_score")
        floatAdapter.toJson(writer, bookScore)
        writer.endObject()
    }
}
