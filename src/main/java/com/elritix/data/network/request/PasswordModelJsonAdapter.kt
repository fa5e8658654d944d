/*
 * Converts PasswordModel to and from a JSON object with the keys mobile, password and smscode.
 * fromJson reads the keys in any order, skips unknown ones and rejects a JSON null for mobile or
 * password. It also records in a bit mask which of the three keys appeared. When all three
 * appeared it calls the plain constructor; otherwise it uses a constructor found by reflection
 * that also takes the mask, cached in constructorRef after the first lookup.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordModel>() {
    /**
     * The position of each name here is the case number that selectName returns below: 0 for
     * mobile, 1 for password, 2 for smscode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile","password","smscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mobile")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "smsCode")
    /**
     * This is filled only when a read finds a key missing. It is volatile so other threads see the
     * cached constructor, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null
    override fun fromJson(reader: JsonReader): PasswordModel {
        // The mask starts with every bit set. Bits 0, 1 and 2 are cleared when mobile, password
        // and smscode are read.
        var localMask = -1
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw Util.unexpectedNull("mobile", "mobile", reader)
                    }
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    // Unlike the other two keys, a JSON null here is kept as a null smsCode
                    // instead of failing.
                    smsCode = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }

            }
        }
        reader.endObject()
        // With all three bits cleared the mask is binary ...11111000, which is -8. For example,
        // JSON with only mobile and password leaves -4 and takes the reflective branch.
        return if (localMask == -8) {
            PasswordModel(mobile!!, password!!, smsCode)
        } else {
            val localConstructor: Constructor<PasswordModel> =
                    this.constructorRef ?: PasswordModel::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask tells the constructor which arguments were not read, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(mobile, password, smsCode, localMask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PasswordModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("smscode")
        nullableStringAdapter.toJson(writer, value_.smsCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PasswordModel)"
    }
}
