/*
 * Converts SearchModel, a fourteen-field search request, to and from a JSON object whose
 * snake_case keys, such as is_vip_book and subclass_id, map to camelCase properties. fromJson
 * reads each key by its index in options and decodes it with the Int, Int? or String? delegate,
 * then clears bit n for index n in mask0. If any bit stays set, the defaults constructor found by
 * reflection and cached in constructorRef fills in the missing parameters. toJson writes all
 * fourteen keys back in the same order through the same delegates.
 */
package com.elritix.data.search.network.model.request

import com.elritix.data.network.request.SearchModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchModel>() {
    /**
     * Looked up only when some key is absent, then reused afterwards. It is volatile so a lookup
     * made by one thread is seen by the others, and a race costs only a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    /**
     * A key's position in this list is both the index selectName yields and its mask bit, from
     * offset at bit 0 to update at bit 13. Reordering the list means changing the when branches,
     * the bit constants and the -16384 check together.
     */
    private val options = JsonReader.Options.of(
        "offset", "limit", "keyword", "section",
        "is_vip_book", "status", "order", "book_tag", "group_id", "class_id", "subclass_id", "free",
        "words",
        "update"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "offset"
    )
    /**
     * One Int? adapter serves limit, isVipBook, status, order, free, words and update.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "limit"
    )
    /**
     * One String? adapter serves keyword, section, bookTag, groupId, classId and subclassId. Here
     * section is a String, unlike the Int section in SearchByBookNameModel and TagsSearchModel.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "keyword"
    )
    override fun fromJson(reader: JsonReader): SearchModel? {
        // The 0 is a placeholder. If offset is absent, its mask bit stays set and the defaults
        // constructor ignores this value.
        var offset: Int? = 0
        var limit: Int? = null
        var keyword: String? = null
        var section: String? = null
        var isVipBook: Int? = null
        var status: Int? = null
        var order: Int? = null
        var bookTag: String? = null
        var groupId: String? = null
        var classId: String? = null
        var subclassId: String? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        // Each bit cleared marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for offset fails through Util.unexpectedNull, while the other
                    // thirteen fields accept null.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Reading a key clears its bit even when the value is null, so an explicit
                    // null overrides the declared default. A key repeated in the object keeps its
                    // last value.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    section = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isVipBook = nullableIntAdapter.fromJson(reader)
                    // From index 4 onward the bit constants are written in hex, from 0x10 for bit
                    // 4 up to 0x2000 for bit 13.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    bookTag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    classId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    subclassId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown keys, which selectName reports as -1, are skipped with both name and
                    // value, so extra fields in the JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 13 cleared is -16384, since 0x3FFF is 16383. This holds only when all
        // fourteen keys were read.
        if (mask0 == -16384) {
            // All parameters were present, so the constructor can be called directly
            return SearchModel(
                offset = offset!!,
                limit = limit,
                keyword = keyword,
                section = section,
                isVipBook = isVipBook,
                status = status,
                order = order,
                bookTag = bookTag,
                groupId = groupId,
                classId = classId,
                subclassId = subclassId,
                free = free,
                words = words,
                update = update
            )
        }
        // Missing parameters take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<SearchModel> = this.constructorRef
            ?: SearchModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For a body without update, mask0 is -16384 plus 0x2000, which is -8192, so only update
        // takes its default. The value arguments follow the constructor order, then come mask0 and
        // null for the marker parameter.
        return localConstructor.newInstance(
            offset,
            limit,
            keyword,
            section,
            isVipBook,
            status,
            order,
            bookTag,
            groupId,
            classId,
            subclassId,
            free,
            words,
            update,
            mask0,
            null
        )
    }

    /**
     * Keys are written in options order, each paired with the adapter used to read it. Null values
     * are kept or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.name("is_vip_book")
        nullableIntAdapter.toJson(writer, value.isVipBook)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("book_tag")
        nullableStringAdapter.toJson(writer, value.bookTag)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value.classId)
        writer.name("subclass_id")
        nullableStringAdapter.toJson(writer, value.subclassId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value.update)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model, used when the adapter is printed.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SearchModel").append(')')
    }
}
