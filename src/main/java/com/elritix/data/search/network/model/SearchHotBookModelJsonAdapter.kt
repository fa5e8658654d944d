/*
 * Converts SearchHotBookModel to and from a JSON object with keys pos_id, title and books, using
 * value adapters that Moshi supplies at construction. fromJson reads keys in any order, skips
 * unknown ones and clears a bit in a mask for each property it sees. When all three were seen it
 * calls the primary constructor; otherwise it uses a reflected defaults constructor cached in
 * constructorRef. toJson writes the three keys back in a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.util.Objects

internal class SearchHotBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotBookModel>() {

    /**
     * The order here is the index that selectName returns, so cases 0, 1 and 2 in fromJson must be
     * kept in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pos_id",
        "title",
        "books"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "posId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchBookModel::class.java
            ),
            emptySet(),
            "books"
        )

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchHotBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // Each cleared bit in mask0 marks a property that was read from the JSON.
        var mask0 = -1
        var posId: Int? = 0
        var title: String? = null
        var books: List<SearchBookModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options, so the unknown key and its whole
            // value are skipped. If a key appears twice, the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    posId = intAdapter.fromJson(reader)
                    // An explicit JSON null throws here instead of being treated as absent, so it
                    // never falls back to a default.
                    if (posId == null) {
                        throw MoshiUtil.unexpectedNull("posId", "pos_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(reader)
                    if (books == null) {
                        throw MoshiUtil.unexpectedNull("books", "books", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, which means all three keys were read and the !!
        // casts cannot fail. For example, a missing title leaves bit 1 set, so mask0 is 0xfffffffa
        // and the else branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            SearchHotBookModel(
                posId = posId!!,
                title = title!!,
                books = books!!
            )
        } else {
            // Missing properties are filled in by the constructor that applies the defaults.
            val localConstructor: Constructor<SearchHotBookModel> =
                this.constructorRef ?: SearchHotBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // For each bit still set, the synthetic constructor ignores the value passed in (posId
            // 0 or a null) and applies that parameter's Kotlin default. The trailing null fills
            // the marker parameter.
            localConstructor.newInstance(
                posId,
                title,
                books,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotBookModel?) {
        // A null model throws NullPointerException with this message.
        val model: SearchHotBookModel = Objects.requireNonNull<SearchHotBookModel>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, model.posId)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, model.books)
        writer.endObject()
    }
}
