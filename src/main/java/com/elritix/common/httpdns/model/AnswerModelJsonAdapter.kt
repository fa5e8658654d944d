/*
 * Converts AnswerModel to and from JSON by hand, keyed on the four names in options. fromJson
 * walks the object once, stores each value it reads in a local and clears one bit of mask0 per key
 * seen. Once the object closes, the mask picks either the plain constructor or a reflective call
 * to Kotlin's synthetic default constructor, which fills in defaults for keys that never appeared.
 * toJson writes all four keys every time.
 */
package com.elritix.common.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AnswerModelJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerModel>() {
    /**
     * The order here fixes the selectName results 0 to 3 handled below and the mask bit each key
     * clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "type", "TTL", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<AnswerModel>? = null

    override fun fromJson(reader: JsonReader): AnswerModel {
        var name: String? = null
        // These 0 placeholders never stand in for a missing key: that key's mask bit stays set, so
        // the data class default (-1 for type) is used instead.
        var type: Int? = 0
        var ttl: Int? = 0
        var dataValue: String? = null
        // All bits start set, and bit i is cleared when key i is read, so a bit still set means
        // use the default. A repeated key overwrites the earlier value and clears the same bit
        // again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their whole value so the reader stays on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected with an exception rather than treated as an absent
                    // key.
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    ttl = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("TTL", "TTL", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    dataValue = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so every key appeared and no defaults are
        // needed.
        return if (mask0 == 0xfffffff0.toInt()) {
            AnswerModel(
                name = name as String,
                type = type!!,
                TTL = ttl!!,
                data = dataValue as String
            )
        } else {
            // The constructor is looked up once and kept in the volatile field, so later calls
            // skip the reflective lookup.
            val localConstructor: Constructor<AnswerModel> = this.constructorRef
                ?: AnswerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"name":"a","data":"b"} leaves mask0 = 0xfffffff6, with bits 1 and 2 still
            // set, so type becomes -1 and TTL becomes 0 whatever placeholders are passed. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(name, type, ttl, dataValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnswerModel?) {
        if (value == null) {
            // A null model is rejected; nullable values must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, in the same order as options.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("TTL")
        intAdapter.toJson(writer, value.TTL)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnswerModel)"
}
