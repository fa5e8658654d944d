/*
 * Maps the JSON object with the keys author, books, books_total and app_link to
 * SameAuthorBooksModel and back. fromJson reads the keys in any order into nullable locals, skips
 * unknown keys, and records in mask0 which of the defaulted properties arrived. When all three
 * defaulted properties are present, the normal constructor runs. Otherwise the Kotlin
 * default-argument constructor fills the gaps; it is looked up once and kept in constructorRef.
 * author is required on both paths.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class SameAuthorBooksModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SameAuthorBooksModel>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order and match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author", "books", "books_total",
        "app_link"
    )

    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter<AuthorModel>(
        AuthorModel::class.java, emptySet(),
        "author"
    )

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter<List<BookModel>>(
        Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
        "books"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "total"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "link"
    )

    /**
     * Cached reflective handle to the default-argument constructor, written on the first read that
     * lacks any of books, books_total or app_link.
     */
    @Volatile
    private var constructorRef: Constructor<SameAuthorBooksModel>? = null

    override fun fromJson(reader: JsonReader): SameAuthorBooksModel {
        var author: AuthorModel? = null
        var books: List<BookModel>? = null
        // Starts at 0 rather than null. When books_total is missing, its mask bit stays set, so
        // the constructor uses the declared default and ignores this value.
        var total: Int? = 0
        var link: String? = null
        reader.beginObject()
        // Each cleared bit marks a parameter with a default that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // author has no default, so it clears no mask bit, and bit 0 stays set on
                    // every path.
                    author = authorModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "author",
                        "author", reader
                    )
                }

                1 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "books", "books",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "total", "books_total",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "link", "app_link",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -0xf is -1 with bits 1, 2 and 3 cleared, which happens only when books, books_total and
        // app_link all appeared. For example, JSON holding only author and books leaves mask0 at
        // -3, so the reflective path runs and total and link take their declared defaults.
        return if (mask0 == -0xf) {
            SameAuthorBooksModel(
                author = author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                books = books as List<BookModel>,
                total = total as Int, link = link as String
            )
        } else {
            // Missing values fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<SameAuthorBooksModel> =
                this.constructorRef ?: SameAuthorBooksModel::class.java.getDeclaredConstructor(
                    AuthorModel::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the parameter list used in the lookup: the four properties,
            // then the mask naming which of them to replace with defaults, then null for the
            // marker. author is checked before the call, so a missing author fails with
            // missingProperty rather than inside reflection.
            localConstructor.newInstance(
                author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                books,
                total,
                link,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SameAuthorBooksModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including values equal to their defaults, in the fixed order
        // author, books, books_total, app_link.
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(
            writer, value_
                .author
        )
        writer.name("books")
        listOfBookModelAdapter.toJson(
            writer, value_
                .books
        )
        writer.name("books_total")
        intAdapter.toJson(
            writer, value_
                .total
        )
        writer.name("app_link")
        stringAdapter.toJson(
            writer, value_
                .link
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SameAuthorBooksModel)"
    }
}
