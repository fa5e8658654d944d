/*
 * Converts BookUrgeUpdateInfoModel to and from JSON with Moshi, using the same mask scheme as the
 * topic adapter but with two integer keys. Reading stores each value in a local and clears that
 * key's mask bit. If both keys appeared, it calls the primary constructor; otherwise it calls the
 * cached defaults constructor through reflection. Writing always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookUrgeUpdateInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookUrgeUpdateInfoModel>() {

    /**
     * Index 0 is number and index 1 is user_urge_update_status, matching the when branches and
     * mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "user_urge_update_status")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "number"
    )

    @Volatile
    private var constructorRef: Constructor<BookUrgeUpdateInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookUrgeUpdateInfoModel)"
    override fun fromJson(reader: JsonReader): BookUrgeUpdateInfoModel {
        var result0 = 0
        var arg0 = 0
        // Bit 0 stays set if number is absent and bit 1 if user_urge_update_status is absent; for
        // example, a body with only number ends at 0xfffffffe.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "number",
                        "number",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    arg0 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userUrgeUpdateStatus",
                        "user_urge_update_status",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so both keys were read and no default is
        // needed.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BookUrgeUpdateInfoModel(result0, arg0)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: BookUrgeUpdateInfoModel::class.java.getDeclaredConstructor(
                Int::class.java, Int::class.java,
                Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes the mask so the constructor takes the class's default for each parameter
            // whose bit is still set, ignoring the 0 passed for it; the null fills the marker
            // parameter.
            localConstructor.newInstance(result0, arg0, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookUrgeUpdateInfoModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("user_urge_update_status")
        intAdapter.toJson(writer, value_.userUrgeUpdateStatus)
        writer.endObject()
    }
}
