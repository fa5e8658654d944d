/*
 * Converts BookListModel to and from a JSON object with the keys book_cover, book_id, book_name
 * and section_id. fromJson reads each recognized key into a local and notes in a bit mask which
 * defaulted properties were present. After the object closes, it calls the plain constructor or a
 * cached reflective one that fills the gaps with the declared defaults. book_cover has no default
 * and must be present either way. toJson writes all four keys in a fixed order, reusing one Int
 * adapter for both integer fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookListModel>() {

    /**
     * Holds the synthetic defaults constructor once the first incomplete object needed it, so
     * later calls skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookListModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("book_cover", "book_id", "book_name", "section_id")

    private val coverModelAdapter: JsonAdapter<CoverModel> = moshi.adapter(
        CoverModel::class.java,
        emptySet(), "cover"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "bookName"
    )

    override fun fromJson(reader: JsonReader): BookListModel {
        var cover: CoverModel? = null
        var bookId = 0
        var bookName: String? = null
        var sectionId = 0
        // Each defaulted property that was read clears its bit; the rest take their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // cover clears no bit because it has no default; its presence is checked through
                // the null local instead.
                0 -> cover =
                    coverModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cover", "book_cover", reader)

                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bookName =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    sectionId =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 2, 4 and 8 can be cleared, so -1 becomes -15 when book_id, book_name and
        // section_id were all read. With only book_cover and book_id present the mask is -3, and
        // bits 4 and 8, still set, make the synthetic constructor use the defaults for bookName
        // and sectionId.
        if (mask0 == -15) {
            return BookListModel(cover ?: throw MoshiUtil.missingProperty("cover", "book_cover", reader),
                bookId,
                bookName as String,
                sectionId
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<BookListModel> = this.constructorRef
                ?: BookListModel::class.java.getDeclaredConstructor(
                    CoverModel::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A missing book_cover throws here as in the other branch. bookName may still be null,
            // and the constructor replaces it with its default because bit 4 is set.
            return localConstructor.newInstance(
                cover ?: throw MoshiUtil.missingProperty("cover", "book_cover", reader),
                bookId,
                bookName,
                sectionId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_cover")
        coverModelAdapter.toJson(writer, value.cover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookListModel)"
}
