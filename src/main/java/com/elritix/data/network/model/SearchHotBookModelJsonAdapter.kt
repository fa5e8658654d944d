/*
 * Converts SearchHotBookModel to and from a JSON object with keys pos_id, title and books, using
 * Int, String and List<SearchBookModel> adapters fetched from Moshi once when the adapter is
 * built. fromJson accepts the keys in any order, skips unknown ones and records in a bit mask
 * which properties were read. If all three were read it calls the plain constructor; otherwise it
 * passes the mask to the synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class SearchHotBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotBookModel>() {

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    /**
     * The position of each name here is the value selectName returns, which matches the when
     * branches 0, 1 and 2 below.
     */
    private val options = JsonReader.Options.of("pos_id", "title", "books")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "posId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfSearchBookModelAdapter = moshi.adapter<List<SearchBookModel>>(
        Types.newParameterizedType(
            List::class.java,
            SearchBookModel::class.java
        ), emptySet(), "books"
    )

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        var posId: Int? = 0
        var title: String? = null
        var books: List<SearchBookModel>? = null
        // Each bit cleared marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default; only an
                    // absent key leads to the default value.
                    posId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "posId",
                        "pos_id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "books",
                        "books",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: no defaults needed
        if (mask0 == -8) {
            return SearchHotBookModel(
                posId as Int,
                title as String,
                books as List<SearchBookModel>
            )
        }
        // Otherwise let the synthetic constructor fill in the defaults
        val localConstructor: Constructor<SearchHotBookModel> = this.constructorRef
            ?: SearchHotBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits still set in mask0 tell the synthetic constructor which arguments to replace with
        // their defaults. For example, if only title is missing the mask is -1 & ~1 & ~4 = -6, so
        // bit 2 stays set and title gets its default. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(posId, title, books, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SearchHotBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchHotBookModel)"
    }
}
