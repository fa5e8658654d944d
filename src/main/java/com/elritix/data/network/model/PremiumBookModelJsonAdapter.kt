/*
 * Converts PremiumBookModel to and from JSON with Moshi. fromJson records in a mask which of the
 * defaulted properties appeared. It then builds the model with the ordinary constructor if all of
 * them did, and with a cached reflective defaults constructor if any did not. book_cover is read
 * as nullable and is never tracked, so it is null when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PremiumBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumBookModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("book_cover",
            "book_id",
            "book_name",
            "premium",
            "status")

    /**
     * Nullable delegate that accepts a JSON null without throwing.
     */
    private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> =
            moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<PremiumBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PremiumBookModel)"

    override fun fromJson(reader: JsonReader): PremiumBookModel? {
        var nullableBookCoverModel: BookCoverModel? = null
        var int: Int? = 0
        // Stays null when book_name is absent; its set mask bit then makes the constructor use the
        // empty-string default.
        var string: String? = null
        var int2: Int? = 0
        var int3: Int? = 0
        // Bit 0 belongs to bookCover, which has no default, and is never cleared. Bits 1 to 4 are
        // cleared as book_id, book_name, premium and status are read.
        var mask0 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check or mask update here: null is a valid value, and a
                    // repeated key just overwrites.
                    nullableBookCoverModel = nullableBookCoverModelAdapter.fromJson(reader)
                }
                1 -> {
                    // A null for book_id throws instead of using the default, and so does a null
                    // for book_name, premium or status below.
                    int = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    string = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    int2 = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    int3 = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // Every property with a default was read, so the primary constructor can be used directly.
        if (mask0 == 0xffffffe1.toInt()) {
            // 0xffffffe1 is the starting mask with bits 1 to 4 cleared and bit 0 still set. This
            // branch therefore runs whenever all four defaulted keys appear, with or without
            // book_cover.
            return PremiumBookModel(nullableBookCoverModel,
                    int as Int,
                    string as String,
                    int2 as Int,
                    int3 as Int)
        } else {
            // The signature lists the five properties, then the Int mask, then the
            // DefaultConstructorMarker. It is looked up once and stored in constructorRef.
            val localConstructor: Constructor<PremiumBookModel>? = constructorRef
                    ?: PremiumBookModel::class.java.getDeclaredConstructor(BookCoverModel::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // Example: if only book_id is present, the mask is 0xfffffffd, so bookName becomes
            // empty and premium and status become 0.
            return localConstructor!!.newInstance(nullableBookCoverModel,
                    int,
                    string,
                    int2,
                    int3,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PremiumBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes the five keys in options order. bookCover goes through the nullable adapter, so a
        // null cover does not throw.
        writer.beginObject()
        writer.name("book_cover")
        nullableBookCoverModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
