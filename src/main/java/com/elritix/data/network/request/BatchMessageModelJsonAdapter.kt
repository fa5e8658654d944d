/*
 * Maps BatchMessageModel's sections property to and from the JSON key message_ids. fromJson reads
 * the array, notes its presence in bit 0 of a mask, and falls back to an empty array through the
 * defaults constructor when the key is absent. toJson writes the single key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_ids")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<BatchMessageModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BatchMessageModel)"

    override fun fromJson(reader: JsonReader): BatchMessageModel {
        var mask0 = -1
        var sections: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null array value throws, and the error names the property sections and the
                    // key message_ids. Other keys are skipped.
                    sections = intArrayAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sections", "message_ids", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe (-2) means message_ids was read. For {} the mask stays -1, so the reflective
        // constructor gives intArrayOf().
        return if (mask0 == 0xfffffffe.toInt()) {
            BatchMessageModel(
                sections = sections!!
            )
        } else {
            // This constructor takes the array, the mask and a marker, where bit 0 set means use
            // the default. It is cached in constructorRef for later objects that lack the key.
            val localConstructor: Constructor<BatchMessageModel> = this.constructorRef ?:
                    BatchMessageModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                sections,
                mask0,
                null
            )
        }
    }

    /**
     * The whole array is written under message_ids, and an empty array is written as [].
     */
    override fun toJson(writer: JsonWriter, value: BatchMessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_ids")
        intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }
}
