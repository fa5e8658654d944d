/*
 * Converts between JSON objects and SearchFilterModel with Moshi. Each of the four keys holds a
 * list, which is read through a list adapter built for its element type; a bit in a mask is
 * cleared for each key found. If all four were present, the primary constructor is called
 * directly. Otherwise a cached, reflectively found default-arguments constructor lets each missing
 * list take the class's emptyList default. toJson writes all four keys back under the same names.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SearchFilterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterModel>() {
    /**
     * A key's index here is its when branch and its mask bit (index n clears bit 2^n), so the
     * order must stay in step with fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_tags", "book_status", "book_filter", "is_vip_book"
    )
    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for its collection adapter
     * over List<TagItemModel>, and each element is parsed by the TagItemModel adapter.
     */
    private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TagItemModel::class.java), emptySet(),
            "tags")
    private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, StatusItemModel::class.java), emptySet(),
            "status")
    private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, SortItemModel::class.java), emptySet(), "sort")
    private val listOfIsVipBookModelAdapter: JsonAdapter<List<IsVipBookModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, IsVipBookModel::class.java),
            emptySet(), "isVipBook")
    /**
     * The defaults-constructor lookup in fromJson fills this once, and later calls reuse it.
     * Volatile makes a stored value visible across threads.
     */
    @Volatile private var constructorRef: Constructor<SearchFilterModel>? = null

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(SearchFilterModel)")
        }
    }

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): SearchFilterModel {
        // The locals start as null because there is no placeholder list. A property that stays
        // null is only ever passed to the defaults constructor, where its set bit makes the
        // constructor ignore the null.
        var tags: List<TagItemModel>? = null
        var status: List<StatusItemModel>? = null
        var sort: List<SortItemModel>? = null
        var isVipBook: List<IsVipBookModel>? = null
        // Only bits 0–3 are used. A JSON object with just book_tags ends with 0xFFFFFFFE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a list fails the parse instead of being treated as empty.
                    tags = listOfTagItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags",
                        "book_tags", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    status = listOfStatusItemModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    sort = listOfSortItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sort",
                        "book_filter", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isVipBook = listOfIsVipBookModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isVipBook", "is_vip_book", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        return if (mask0 == 0xfffffff0.toInt()) {
            // The test above compares with 0xFFFFFFF0, which means bits 0–3 are all cleared. The
            // !! casts cannot fail, because each bit is cleared only right after a non-null list
            // has been stored.
            SearchFilterModel(
                tags = tags!!,
                status = status!!,
                sort = sort!!,
                isVipBook = isVipBook!!
            )
        } else {
            // Because of erasure, the list parameters appear as plain List classes, followed by
            // the int mask and the marker type. The declared order must match the properties.
            val localConstructor: Constructor<SearchFilterModel> = this.constructorRef ?:
                    SearchFilterModel::class.java.getDeclaredConstructor(MutableList::class.java,
                            MutableList::class.java, MutableList::class.java, MutableList::class.java,
                            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Missing lists arrive as null with their bit set. For example, mask 0xFFFFFFFE gives
            // status, sort and isVipBook their emptyList() defaults.
            localConstructor.newInstance(tags, status, sort, isVipBook, mask0, null)
        }
    }

    /**
     * A null model is rejected. Otherwise all four keys are always written, including empty lists.
     */
    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        listOfTagItemModelAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        listOfStatusItemModelAdapter.toJson(writer, value.status)
        writer.name("book_filter")
        listOfSortItemModelAdapter.toJson(writer, value.sort)
        writer.name("is_vip_book")
        listOfIsVipBookModelAdapter.toJson(writer, value.isVipBook)
        writer.endObject()
    }
}
