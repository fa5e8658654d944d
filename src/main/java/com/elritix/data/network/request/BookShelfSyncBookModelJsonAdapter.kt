/*
 * Turns BookShelfSyncBookModel into a JSON object with keys tid, order, order_file and top, and
 * back again. fromJson reads the four numbers into primitive locals and clears one mask bit per
 * key seen. When all four were read it calls the plain constructor; otherwise it calls the
 * constructor that applies defaults. An int adapter and a float adapter are each shared by two
 * fields, and toJson writes the four keys in declaration order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookShelfSyncBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfSyncBookModel>() {
    /**
     * The position of each name in this list is the index that selectName returns, and the when
     * branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "order", "order_file",
            "top")
    /**
     * This single int adapter reads and writes both tid and top. The float adapter below does the
     * same for order and order_file.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "tid")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<BookShelfSyncBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfSyncBookModel)"

    override fun fromJson(reader: JsonReader): BookShelfSyncBookModel {
        // The locals start at zero only because primitives need a value. For a missing key, the
        // set bit in the mask is what makes the constructor use the default.
        var mask0 = -1
        var tid = 0
        var order = 0f
        var orderFile = 0f
        var top = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter yields null, the exception names the Kotlin property and its
                    // JSON key, here both tid.
                    tid = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tid", "tid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    order = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderFile = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("orderFile", "order_file", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("top", "top", reader)
                    // top clears bit 3 (0xfffffff7), after tid bit 0, order bit 1 and order_file
                    // bit 2.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // All four keys present gives 0xfffffff0 (-16). {"tid":5,"top":1} leaves bits 1 and 2 set
        // (-7), so the reflective branch supplies the defaults for order and orderFile.
        return if (mask0 == 0xfffffff0.toInt()) {
            BookShelfSyncBookModel(
                tid = tid,
                order = order,
                orderFile = orderFile,
                top = top
            )
        } else {
            // The parameter types must match the four fields in order, followed by the Int mask
            // and the marker. The constructor is cached in constructorRef after the first lookup.
            val localConstructor: Constructor<BookShelfSyncBookModel> = this.constructorRef ?:
                    BookShelfSyncBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The primitives are boxed for the reflective call. Values passed for masked
            // parameters are ignored in favour of the defaults.
            localConstructor.newInstance(
                tid,
                order,
                orderFile,
                top,
                mask0,
                null
            )
        }
    }

    /**
     * Every field is a primitive, so all four keys are always written. Only a null model throws.
     */
    override fun toJson(writer: JsonWriter, value: BookShelfSyncBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
    }
}
