/*
 * Turns BookBatchModel into a JSON object with book_id and spread_shield, and back again. fromJson
 * collects the int array and the nullable Boolean, records which keys appeared in a bit mask, then
 * builds the model directly or through the constructor that fills in defaults. toJson writes both
 * keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookBatchModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "ids")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookBatchModel)"

    override fun fromJson(reader: JsonReader): BookBatchModel {
        // Bit 0 tracks book_id and bit 1 tracks spread_shield. Both bits start set and are cleared
        // as each key is read.
        var mask0 = -1
        var ids: IntArray? = null
        var shield: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = intArrayAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ids", "book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Unlike book_id, a JSON null is accepted here. Because the field's default is
                    // also null, an explicit null and an absent key give the same model.
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both keys present gives 0xfffffffc (-4). {"book_id":[1,2]} leaves -3 and takes the
        // reflective branch, so shield gets its default null.
        return if (mask0 == 0xfffffffc.toInt()) {
            BookBatchModel(
                ids = ids!!,
                shield = shield
            )
        } else {
            // The constructor parameters are the array, the boxed Boolean, the mask and a marker.
            // It is cached after the first lookup.
            val localConstructor: Constructor<BookBatchModel> = this.constructorRef ?:
                    BookBatchModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                ids,
                shield,
                mask0,
                null
            )
        }
    }

    /**
     * A null shield is written only if the writer serializes nulls. Otherwise only book_id appears
     * in the output.
     */
    override fun toJson(writer: JsonWriter, value: BookBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, value.ids)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, value.shield)
        writer.endObject()
    }
}
