/*
 * Converts MessageModel to and from JSON under the fixed names code, desc and message. fromJson
 * clears bits 1, 2 and 4 of a mask as each name appears, and it skips unknown names. If any bit is
 * left set, it builds the object through the reflective default-arguments constructor. toJson
 * always writes all three fields.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null

    override fun fromJson(reader: JsonReader): MessageModel {
        var i = -1
        // Starts at 0 rather than null, because reflection cannot pass null to the int parameter
        // when code is absent.
        var _code: Int? = 0
        var _desc: String? = null
        var _message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws rather than falling back to a default.
                    _code = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("code", "code", reader)
                    i = i and 1.inv()
                }

                1 -> {
                    _desc = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("desc", "desc", reader)
                    i = i and 2.inv()
                }

                2 -> {
                    _message = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("message", "message", reader)
                    i = i and 4.inv()
                }

                -1 -> {
                    // Names outside options return -1 and are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is ~7: all three names appeared, so the plain constructor is used.
        val result = if (i == -8) {
            MessageModel(code = _code!!, desc = _desc!!, message = _message!!)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                ctor = MessageModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            // Example: if only code is present, i ends as -2; bits 2 and 4 stay set, so desc and
            // message get their defaults.
            ctor!!.newInstance(_code, _desc, _message, i, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageModel)"
}
