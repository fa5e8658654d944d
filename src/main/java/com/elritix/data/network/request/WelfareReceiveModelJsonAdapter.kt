/*
 * Reads and writes WelfareReceiveModel as a JSON object whose only key, id, carries the ids int
 * array. fromJson notes in a bit mask whether id appeared. It then calls either the plain
 * constructor or a reflectively found defaults constructor, which is cached in constructorRef.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(), "ids")
    @Volatile private var constructorRef: Constructor<WelfareReceiveModel>? = null
    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(").append("WelfareReceiveModel").append(')') }

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null
        // Bit 0x1 is cleared as soon as id is read, even when its value is JSON null; that null is
        // then passed explicitly instead of the class default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means id was present; otherwise the defaults constructor gets the mask with
        // 0x1 still set, so the default for ids is used.
        return if (mask == 0xfffffffe.toInt()) {
            WelfareReceiveModel(ids)
        } else {
            val localConstructor: Constructor<WelfareReceiveModel>? = this.constructorRef
            if (localConstructor == null) {
                val constructorParameterTypes = arrayOf(IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                WelfareReceiveModel::class.java.getDeclaredConstructor(*constructorParameterTypes).apply {
                    this@WelfareReceiveModelJsonAdapter.constructorRef = this
                }
            } else {
                localConstructor
            }.newInstance(
                ids,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WelfareReceiveModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The id key is always written, and a null ids goes through the nullable array adapter.
        nullableIntArrayAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

}
