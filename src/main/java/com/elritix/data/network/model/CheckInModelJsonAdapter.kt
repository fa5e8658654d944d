/*
 * Converts CheckInModel to and from JSON with the keys premium, lottery_list and double, where
 * lottery_list fills the property list. fromJson clears one bit of mask0 per key read. It builds
 * the model directly when all three keys arrived, or else through Kotlin's default-argument
 * constructor, which is found by reflection once and cached in constructorRef. toJson always
 * writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CheckInModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("premium", "lottery_list",
        "double")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "premium")

    private val intArrayAdapter: JsonAdapter<IntArray> =
            moshi.adapter(IntArray::class.java, emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "double")

    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    override fun fromJson(reader: JsonReader): CheckInModel {
        var premium: Int = 0
        var list: IntArray? = null
        var double: Boolean = false
        // Bits 0, 1 and 2 stand for premium, list and double, matching their indices in options.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val premium_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("premium",
                        "premium", reader)
                    premium = premium_
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for lottery_list fails here instead of falling back to an empty
                    // array.
                    list = intArrayAdapter.fromJson(reader) ?: throw unexpectedNull("list",
                        "lottery_list", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val double_ = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("double",
                        "double", reader)
                    double = double_
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were present, so the primary constructor can be used.
        if (mask0 == 0xfffffff8.toInt()) {
            return CheckInModel(premium, list as IntArray, double)
        } else {
            // Example: {"premium":5} leaves mask0 = 0xfffffffe; bits 1 and 2 stay set, so the
            // constructor gives list an empty IntArray and double false, the defaults declared in
            // CheckInModel.
            val localConstructor: Constructor<CheckInModel> = constructorRef ?:
                CheckInModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    IntArray::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            return localConstructor.newInstance(premium, list, double, mask0,
                null)
        }
    }

    /**
     * Writes lottery_list through the IntArray adapter as a JSON array; a null model throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CheckInModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value_.list)
        writer.name("double")
        booleanAdapter.toJson(writer, value_.double)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CheckInModel").append(')')
    }
}
