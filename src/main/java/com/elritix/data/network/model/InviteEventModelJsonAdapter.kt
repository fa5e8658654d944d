/*
 * Maps the code/msg/data response envelope to InviteEventModel and back, passing the nested data
 * object to an InviteEventDataModel adapter from the same Moshi instance. fromJson tracks which
 * keys it read in a bit mask. It falls back to the reflective defaults constructor only when some
 * key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class InviteEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<InviteEventModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "msg", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "msg"
    )

    /**
     * Declared nullable, so a JSON null under data is accepted here, while null under code or msg
     * throws.
     */
    private val nullableInviteEventDataModelAdapter: JsonAdapter<InviteEventDataModel?> = moshi.adapter(
        InviteEventDataModel::class.java, emptySet(), "data"
    )

    @Volatile
    private var constructorRef: Constructor<InviteEventModel>? = null

    override fun fromJson(reader: JsonReader): InviteEventModel {
        // Each cleared bit marks a property read from JSON; the rest take their defaults.
        var mask0 = -1
        // code starts at 0, and msg and data start at null; each value reaches the object only
        // when its matching bit was cleared.
        var code: Int? = 0
        var msg: String? = null
        var data: InviteEventDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "code",
                            "code", reader
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "msg",
                            "msg", reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    data = nullableInviteEventDataModelAdapter.fromJson(reader)
                    // An explicit "data": null still clears bit 2, so the result holds a null that
                    // came from the JSON rather than from the default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits cleared, meaning all three keys were present. Example:
        // {"code":1,"msg":"ok"} leaves bit 2 set, so mask0 is 0xfffffffc and the next branch gives
        // data its default.
        return if (mask0 == 0xfffffff8.toInt()) {
            InviteEventModel(
                code = code!!,
                msg = msg!!,
                data = data
            )
        } else {
            // Looked up once and cached in constructorRef. Its parameters are the three
            // properties, then the int mask and a marker.
            val localConstructor = constructorRef ?: InviteEventModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                InviteEventDataModel::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                code,
                msg,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InviteEventModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("data")
        // The data key is written before the adapter call even when value.data is null.
        nullableInviteEventDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InviteEventModel)"
}
