/*
 * Converts bookshelf sync entries to and from JSON. fromJson always builds a
 * BookShelfSyncFolderModel from one object, reading tid, order, order_file, top and items. It
 * calls the model's default-arguments constructor by reflection, with the presence mask squeezed
 * to fit the model's four fields. toJson writes either a book entry or a folder entry depending on
 * the value's runtime type, each with its own set of keys. The folder constructor is looked up
 * once and cached.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import bookshelf.BookShelfSyncModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.util.Objects

class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncModel>() {
    /**
     * The index order here sets the read mask: tid is bit 0, order bit 1, order_file bit 2, top
     * bit 3 and items bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "order", "order_file", "top", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "order")

    /**
     * Used to read order_file and top, and to write a book's tid and top.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderFile")

    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<List<BookShelfSyncBookModel>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookShelfSyncBookModel::class.java), emptySet(), "items")


    /**
     * Cached after the first parse; volatile so a constructor stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    override fun fromJson(reader: JsonReader): BookShelfSyncModel? {

        reader.beginObject()
        var tId: String? = null

        var order: Float?

        order = 0.0f

        var top: Int?

        top = 0

        var orderFile: Int? = null

        orderFile = 0

        var items: List<BookShelfSyncBookModel>? = null
        // each bit marks a parameter that keeps its default value
        var mask0 = -1

        // A JSON null for any of these keys throws JsonDataException, and unrecognised keys are
        // skipped together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tId =
                            stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tid", "tid", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    order =
                            floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    orderFile =
                            intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderFile", "order_file", reader)
                    // A folder has no order_file: the value is read and dropped.
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    top =
                            intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    items =
                            mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For example, an object with tid, top and items but no order leaves mask0 ending in
        // binary 11100110. Then (mask0 and 3) is 2 and ((mask0 shr 1) and 12) is 0, so only order,
        // bit 1, takes its default.
        reader.endObject()

        // The parameters are tid, order, top, items, the mask and the marker type, in the same
        // order as the newInstance arguments.
        val localConstructor =
                constructorRef
                        ?: BookShelfSyncFolderModel::class.java.getDeclaredConstructor(String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }


        // The folder's mask has no order_file bit: bits 3 and 4 (top, items) move down to 2 and 3.
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        return localConstructor.newInstance(tId, order, top, items, (mask0 and 3) or ((mask0 shr 1) and 12), null)

    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncModel?) {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")

        // A book entry is written with order_file and without items, and a folder entry the other
        // way round, so the two shapes have different key sets.
        if (value is BookShelfSyncBookModel){
            writer.beginObject()
            writer.name("tid")
            intAdapter.toJson(writer, value.tid)
            writer.name("order")
            floatAdapter.toJson(writer, value.order)
            writer.name("order_file")
            floatAdapter.toJson(writer, value.orderFile)
            writer.name("top")
            intAdapter.toJson(writer, value.top)
            writer.endObject()

        }else{
            // Any value that is neither a book nor a folder fails this cast with
            // ClassCastException.
            value as BookShelfSyncFolderModel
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

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfSyncFolderModel)"
}
