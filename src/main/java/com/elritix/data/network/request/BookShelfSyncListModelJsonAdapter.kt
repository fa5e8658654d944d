/*
 * Converts BookShelfSyncListModel to and from JSON using the keys is_first_push, hidden, mode,
 * list and section. fromJson reads each known key into a local and clears one mask bit per key,
 * skipping unknown keys. If all five keys were seen, it calls the constructor directly; otherwise
 * it passes the mask to a cached reflective constructor that applies the declared defaults. toJson
 * writes all five keys in a fixed order.
 */
package com.elritix.data.network.request

import bookshelf.BookShelfSyncModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BookShelfSyncListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfSyncListModel>() {
    /**
     * This order fixes the selectName indices 0 to 4 that fromJson branches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("is_first_push", "hidden", "mode", "list", "section")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isFirstPush")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hidden")

    /**
     * Elements are read and written through whatever adapter the Moshi instance supplies for the
     * BookShelfSyncModel base type, so subtype handling depends on that adapter.
     */
    private val listOfBookShelfSyncModelAdapter: JsonAdapter<List<BookShelfSyncModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookShelfSyncModel::class.java),
            emptySet(), "list")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "section")

    @Volatile
    private var constructorRef: Constructor<BookShelfSyncListModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookShelfSyncListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookShelfSyncListModel {
        // Non-null primitives start with zero-like values so they can be passed to the primitive
        // parameters of the defaults constructor even when their keys are missing.
        var isFirstPush: Boolean? = false
        var hidden: Int? = 0
        var mode: Int? = 0
        var list: List<BookShelfSyncModel>? = null
        var section: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFirstPush = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isFirstPush",
                        "is_first_push", reader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    hidden = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hidden", "hidden",
                        reader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    mode = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("mode", "mode",
                        reader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    list = listOfBookShelfSyncModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list",
                        "list", reader)
                    mask0 = mask0 and 0b1000.inv()
                }
                4 -> {
                    // section may be null; an explicit JSON null is accepted and still clears its
                    // bit, which gives the same result as the default of null.
                    section = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b10000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 has only the low five bits clear, so every key was present. A body that holds only
        // list clears bit value 8 from -1, giving -9, and takes the defaults path.
        return if (mask0 == (0-32)) {
            BookShelfSyncListModel(
                isFirstPush = isFirstPush!!,
                hidden = hidden!!,
                mode = mode!!,
                list = list!!,
                section = section
            )
        } else {
            val localConstructor: Constructor<BookShelfSyncListModel> =
            this.constructorRef ?:
            BookShelfSyncListModel::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            localConstructor.newInstance(
                isFirstPush,
                hidden,
                mode,
                list,
                section,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_first_push")
        booleanAdapter.toJson(writer, value.isFirstPush)
        writer.name("hidden")
        intAdapter.toJson(writer, value.hidden)
        writer.name("mode")
        intAdapter.toJson(writer, value.mode)
        writer.name("list")
        listOfBookShelfSyncModelAdapter.toJson(writer, value.list)
        writer.name("section")
        // A null section is handed to the writer, which writes null or drops the key according to
        // its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.section)
        writer.endObject()
    }
}
