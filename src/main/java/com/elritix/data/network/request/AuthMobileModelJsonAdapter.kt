/*
 * Turns AuthMobileModel into a JSON object with keys mobile and password, and back again. fromJson
 * gathers the values, tracks which keys it saw in a bit mask, then chooses between the plain
 * constructor and the one that applies defaults. toJson writes both keys. One String adapter
 * serves both fields.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthMobileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mobile")

    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthMobileModel)"

    override fun fromJson(reader: JsonReader): AuthMobileModel {
        // Bit 0 tracks mobile and bit 1 tracks password. Each bit is cleared when its key is read,
        // and any bit left set falls back to the empty-string default.
        var mask0 = -1
        var mobile: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobile = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mobile", "mobile", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // If a key appears twice, the later value overwrites the earlier one and the
                    // bit stays cleared. A value the adapter returns as null throws, naming both
                    // the property and the JSON key.
                    password = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("password", "password", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both keys present leaves 0xfffffffc (-4). A body holding only password leaves -3, so
        // mobile becomes "" through the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            AuthMobileModel(
                mobile = mobile!!,
                password = password!!
            )
        } else {
            // The reflective constructor takes mobile, password, the mask and a marker. It is
            // cached after the first use that has a key missing.
            val localConstructor: Constructor<AuthMobileModel> = this.constructorRef ?:
                    AuthMobileModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                mobile,
                password,
                mask0,
                null
            )
        }
    }

    /**
     * Both fields are non-null Strings, so this writes exactly two name/value pairs. A null model
     * throws instead.
     */
    override fun toJson(writer: JsonWriter, value: AuthMobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
