/*
 * Reads and writes ErrorModel as a JSON object through Moshi, matching the keys "code" and "desc"
 * by index and handing each value to an Int or String adapter set up in the constructor. While
 * reading, a bit mask records which keys appeared. When both keys appear, the normal constructor
 * is called. Otherwise a defaults-filling constructor is looked up by reflection, cached in a
 * field, and reused on later calls.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorModel>() {

    /**
     * Key order matters: selectName returns 0 for "code" and 1 for "desc", and the when branches
     * below rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int>
    
    private val stringAdapter: JsonAdapter<String>


    /**
     * Both value adapters are looked up once per adapter instance; the empty annotation set asks
     * for plain Int and String handling.
     */
    init {
        val types: Set<Annotation> = emptySet()
        intAdapter = moshi.adapter(Int::class.java, types, "code")
        stringAdapter = moshi.adapter(String::class.java, types, "desc")
    }

    override fun fromJson(reader: JsonReader): ErrorModel {
        var code: Int? = 0
        var desc: String? = null
        // Starts with all bits set; reading a field clears its own bit, so bit 0 tracks code and
        // bit 1 tracks desc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than replaced by the default
                    // value.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read: -1 with bits 0 and 1 cleared equals 0xfffffffc, as for
        // {"code":5,"desc":"x"}.
        if (mask0 == 0xfffffffc.toInt()) {
            return ErrorModel(code as kotlin.Int, desc as String)
        } else {
            // A field was absent: use the synthetic constructor that fills in the defaults
            val constructorRef_ = this.constructorRef
            val localConstructor: Constructor<ErrorModel> = if (constructorRef_ == null) {
                val constructor = ErrorModel::class.java.getDeclaredConstructor(java.lang.Integer.TYPE, java.lang.String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
                this.constructorRef = constructor
                constructor
            } else {
                constructorRef_
            }

            // The mask tells the constructor which arguments to replace with defaults; for
            // example, if only code was present, bit 1 stays set and desc becomes empty.
            return localConstructor.newInstance(code, desc, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorModel)"

    /**
     * Volatile so a constructor cached on one thread is visible to others; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorModel>? = null
}
