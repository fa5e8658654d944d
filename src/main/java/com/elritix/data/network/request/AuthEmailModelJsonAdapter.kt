/*
 * Turns AuthEmailModel into a JSON object with keys email, email_code and password, and back
 * again. fromJson reads the keys in any order into locals and marks each key it sees in a bit
 * mask. It then builds the model either with the plain constructor or with the Kotlin constructor
 * that fills in defaults. toJson writes all three keys in a fixed order. The only state kept
 * between calls is the cached constructor.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthEmailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "email_code", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailCode")

    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthEmailModel)"

    override fun fromJson(reader: JsonReader): AuthEmailModel {
        // Every bit starts set, and reading a key clears its bit: email is bit 0, email_code bit
        // 1, password bit 2. A bit still set at the end means that parameter takes its Kotlin
        // default.
        var mask0 = -1
        var email: String? = null
        var emailCode: String? = null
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
                    email = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null is kept and still clears bit 1, so {"email_code": null} gives a
                    // null emailCode. If the key is absent, emailCode gets the default empty
                    // string.
                    emailCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    password = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("password", "password", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // When all three keys are present the mask is 0xfffffff8 (-8) and the plain constructor
        // runs. If only email and password are present, bit 1 stays set and the else branch
        // supplies the default for emailCode.
        return if (mask0 == 0xfffffff8.toInt()) {
            AuthEmailModel(
                email = email!!,
                emailCode = emailCode,
                password = password!!
            )
        } else {
            // This constructor takes the three values, the mask (where a set bit selects the
            // default) and a marker argument. It is looked up once and cached in the @Volatile
            // constructorRef so that other threads can see it.
            val localConstructor: Constructor<AuthEmailModel> = this.constructorRef ?:
                    AuthEmailModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                email,
                emailCode,
                password,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected here rather than written as JSON null. A null emailCode is written
     * out only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: AuthEmailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, value.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
