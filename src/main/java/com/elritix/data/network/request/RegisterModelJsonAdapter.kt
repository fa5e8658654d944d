/*
 * Converts RegisterModel to and from a JSON object with the keys mobile, password, smscode and
 * nickname. fromJson skips unknown keys, throws on a JSON null for any of the four and clears one
 * mask bit for each key read. When all four were read it calls the constructor directly. Otherwise
 * a constructor found by reflection, looked up once and cached in constructorRef, receives the
 * values plus the mask, so each absent key takes its empty-string default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterModelJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterModel>() {
    /**
     * The case numbers below follow this order: 0 for mobile, 1 for password, 2 for smscode, 3 for
     * nickname.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile","password","smscode","nickname")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mobile")
    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterModel>? = null
    override fun fromJson(reader: JsonReader): RegisterModel {
        // Bits 0 to 3 track mobile, password, smscode and nickname, and a cleared bit means that
        // key was read.
        var localMask = -1
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        var nickName: String? = null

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
                    // smscode goes through the same non-null adapter as the other keys, so a JSON
                    // null here fails instead of being kept.
                    smsCode = stringAdapter.fromJson(reader)
                    if (smsCode == null) {
                        throw Util.unexpectedNull("smsCode", "smscode", reader)
                    }
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader)
                    if (nickName == null) {
                        throw Util.unexpectedNull("nickName", "nickname", reader)
                    }
                    localMask = localMask and 8.inv()
                }

            }
        }
        reader.endObject()
        // -16 is binary ...11110000. For example, JSON without nickname leaves bit 3 set, giving
        // -8, and the reflective path then supplies an empty nickname.
        return if (localMask == -16) {
            RegisterModel(mobile!!, password!!, smsCode!!, nickName!!)
        } else {
            val localConstructor: Constructor<RegisterModel> =
                    this.constructorRef ?: RegisterModel::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it }
            localConstructor.newInstance(mobile, password, smsCode, nickName, localMask, null)
        }
    }

    /**
     * value_ must not be null. Wrapping the adapter with nullSafe() handles null before this
     * method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value_.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegisterModel)"
    }
}
