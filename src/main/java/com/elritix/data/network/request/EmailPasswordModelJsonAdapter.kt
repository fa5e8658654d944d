/*
 * Converts EmailPasswordModel to and from a JSON object with string keys email, password and
 * nickname. fromJson reads names through the Options table, records which keys appeared in a bit
 * mask, and then calls either the primary constructor or, when something is absent, a cached
 * reflective constructor that takes the mask. toJson writes all three fields in a fixed order and
 * rejects a null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class EmailPasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPasswordModel>() {
    /**
     * The order of names here fixes the indices selectName returns, so the when branches 0, 1 and
     * 2 must stay matched to email, password and nickname in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "password", "nickname")

    /**
     * One String adapter serves all three properties; fromJson rejects a JSON null for any of them
     * instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "email"
    )

    /**
     * Filled on the first partial object and reused afterwards; volatile makes the stored
     * reference visible to other threads sharing this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<EmailPasswordModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EmailPasswordModel").append(')')
    }

    override fun fromJson(reader: JsonReader): EmailPasswordModel {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var nickname: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "email",
                            "email",
                            reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "password",
                            "password",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                         ?: throw MoshiUtil.unexpectedNull(
                        "nickname",
                        "nickname",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }

        reader.endObject()
        // All three bits cleared gives -1 & ~1 & ~2 & ~4 = -8. With nickname missing the mask
        // stays -4, so bit 2 tells the reflective constructor to use nickname's default. A
        // repeated key clears the same bit again and keeps the last value.
        return if (mask0 == -8) {
            EmailPasswordModel(
                email = email as String,
                password = password as String,
                nickname = nickname as String
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<EmailPasswordModel> =
                this.constructorRef ?: EmailPasswordModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                email,
                password,
                nickname,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EmailPasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("email")
            stringAdapter.toJson(writer, value.email)
            writer.name("password")
            stringAdapter.toJson(writer, value.password)
            writer.name("nickname")
            stringAdapter.toJson(writer, value.nickname)
            writer.endObject()
            return
        }
    }
}
