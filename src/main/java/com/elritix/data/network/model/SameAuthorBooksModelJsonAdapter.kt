/*
 * Reads and writes SameAuthorBooksModel as a JSON object keyed author, books, books_total and
 * app_link. fromJson walks the object once and passes each value to a sub-adapter that Moshi
 * supplies at construction. It rejects explicit JSON nulls and marks in a bit mask which of the
 * fields with defaults arrived. It then picks the plain constructor or a cached reflective one
 * that fills in the defaults, and both paths require author. toJson writes all four keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SameAuthorBooksModelJsonAdapter(moshi: Moshi) : JsonAdapter<SameAuthorBooksModel>() {

    /**
     * Positions 0 to 3 in this list are the numbers matched by the when branches in fromJson.
     */
    private val options =
        JsonReader.Options.of("author", "books", "books_total", "app_link")

    private val authorModelAdapter: JsonAdapter<AuthorModel> =
        moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    @Volatile
    private var constructorRef: Constructor<SameAuthorBooksModel>? = null

    override fun fromJson(reader: JsonReader): SameAuthorBooksModel? {
        var author: AuthorModel? = null
        var books: List<BookModel>? = null
        // This starts at zero, not null, so that when books_total is absent the value passed to
        // the reflective constructor's primitive int slot cannot fail to unbox.
        var total: Int? = 0
        var link: String? = null
        // Bits 1, 2 and 3 track books, books_total and app_link. Bit 0 belongs to author, which
        // has no default, so it is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Nothing changes in the mask here, because a missing author is reported after the
                // loop rather than given a default.
                0 -> {
                    author = authorModelAdapter.fromJson(reader)
                    if (author == null) {
                        throw MoshiUtil.unexpectedNull("author", "author", reader)
                    }
                }
                1 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                    if (books == null) {
                        throw MoshiUtil.unexpectedNull("books", "books", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw MoshiUtil.unexpectedNull("total", "books_total", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw MoshiUtil.unexpectedNull("link", "app_link", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is every bit set except bits 1, 2 and 3, meaning every field with a default
        // was read. A body with only author and books leaves 0xfffffffd, so the reflective branch
        // sets total to 0 and link to an empty string.
        return if (mask0 == 0xfffffff1.toInt()) {
            SameAuthorBooksModel(
                author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                books as List<BookModel>,
                total!!,
                link as String
            )
        } else {
            // The lookup runs once and is kept in the volatile field. The trailing int and marker
            // parameters are the mask and the placeholder of the synthetic defaults constructor.
            val localConstructor = constructorRef ?: SameAuthorBooksModel::class.java.getDeclaredConstructor(
                AuthorModel::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The author check is repeated here because this branch can also be reached without an
            // author key. missingProperty throws before the constructor could receive null.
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
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value_.author)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("books_total")
        intAdapter.toJson(writer, value_.total)
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SameAuthorBooksModel)"
    }
}
