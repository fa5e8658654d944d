/*
 * Converts between AuthModel and a JSON object keyed "user" and "token" for Moshi, handing each
 * value to a nested adapter taken from the Moshi instance. fromJson collects the values into
 * locals and clears a mask0 bit when token is read. It then uses that mask to choose either the
 * plain constructor or a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes the two keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AuthModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val userModelAdapter: JsonAdapter<UserModel> =
        moshi.adapter(
            UserModel::class.java, emptySet(), "user",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun fromJson(reader: JsonReader): AuthModel {
        var token: String? = null
        // Starts as -1 with every bit set; reading token clears bit 1, and a bit that is still set
        // marks a parameter left to its constructor default.
        var mask0 = -1
        var user: UserModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null is
                    // rejected rather than stored.
                    user = userModelAdapter.fromJson(reader)
                    if (user == null) {
                        throw MoshiUtil.unexpectedNull("user", "user", reader)
                    }
                }

                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw MoshiUtil.unexpectedNull("token", "token", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // True only when token was read, since -1 and 0xfffffffd gives 0xfffffffd. Without token,
        // mask0 stays -1, the reflective branch runs, and the set bit 1 makes the constructor
        // apply its default. A missing user throws in both branches.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthModel(
                user = user ?: throw MoshiUtil.missingProperty("user", "user", reader),
                token = token as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AuthModel::class.java.getDeclaredConstructor(
                UserModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                user ?: throw MoshiUtil.missingProperty("user", "user", reader),
                token,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AuthModel?,
    ) {
        // A null value fails with IllegalArgumentException; nullable writes must go through
        // nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value.user)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthModel)"
}
