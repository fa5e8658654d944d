/*
 * Converts BookShelfSyncFolderModel to and from a JSON object with keys tid, order, top and items.
 * Reading stores each known key in a local and clears that field's bit in a mask, skipping unknown
 * keys. If all four keys were seen, the primary constructor is called directly; otherwise a cached
 * reflective constructor receives the mask so Kotlin fills in the declared defaults. Writing emits
 * all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BookShelfSyncFolderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfSyncFolderModel>() {
    /**
     * Positions here must match the branches in fromJson: 0 tid, 1 order, 2 top, 3 items.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tid", "order", "top", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "top")

    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<MutableList<BookShelfSyncBookModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookShelfSyncBookModel::class.java), emptySet(), "items")

    /**
     * Filled on the first use of the defaults path and reused after that; two threads may both
     * look it up, and the later write replaces an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BookShelfSyncFolderModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookShelfSyncFolderModel {
        var tid: String? = null
        // Primitive fields start at zero rather than null because the defaults constructor takes a
        // primitive float and int, and reflection cannot pass null into those.
        var order: Float? = 0f
        var top: Int? = 0
        var items: MutableList<BookShelfSyncBookModel>? = null
        // All bits set means every field still needs its default; each key that is present clears
        // its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails here, naming both the property and
                    // the JSON key.
                    tid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tid", "tid",
                        reader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    order = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("order", "order",
                        reader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    top = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("top", "top",
                        reader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    items = mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0b1000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has only the low four bits clear, so all four keys were present. With only tid and
        // items, -1 loses bit values 1 and 8 to give -10, so the else branch runs and order and
        // top get their defaults.
        return if (mask0 == (0-16)) {
            BookShelfSyncFolderModel(
                tid = tid!!,
                order = order!!,
                top = top!!,
                items = items!!
            )
        } else {
            val localConstructor: Constructor<BookShelfSyncFolderModel> =
            this.constructorRef ?:
            BookShelfSyncFolderModel::class.java.getDeclaredConstructor(String::class.java, java.lang.Float.TYPE,
                Int::class.javaPrimitiveType, MutableList::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker slot; fields still null, such as a missing items,
            // are replaced by defaults because their mask bits stay set.
            localConstructor.newInstance(
                tid,
                order,
                top,
                items,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncFolderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("items")
        mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
