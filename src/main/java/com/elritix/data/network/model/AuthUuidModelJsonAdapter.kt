/*
 * Reads and writes AuthUuidModel as a JSON object with device_id, timestamp and auth_token keys.
 * One String adapter serves both string fields, and a primitive long adapter serves timestamp.
 * fromJson clears one mask0 bit for each defaulted field it reads, then builds the model either
 * directly or through a cached reflective defaults constructor. timestamp has no default and is
 * required in both paths.
 */
package com.elritix.data.network.model

import androidx.appcompat.widget.h_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AuthUuidModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthUuidModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device_id", "timestamp",
        "auth_token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        var deviceId: String? = null
        var timestamp: Long? = null
        var authToken: String? = null
        // Bit 0 tracks device_id and bit 2 tracks auth_token; timestamp has no bit because it has
        // no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw MoshiUtil.unexpectedNull("deviceId", "device_id", reader)
                    }
                    // Clearing bit 0 tells the defaults constructor to keep the parsed deviceId
                    // instead of substituting its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw MoshiUtil.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                2 -> {
                    authToken = stringAdapter.fromJson(reader)
                    if (authToken == null) {
                        throw MoshiUtil.unexpectedNull("authToken", "auth_token", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa is -1 with bits 0 and 2 cleared, meaning both strings were read. Example: a
        // payload with only device_id and timestamp leaves 0xfffffffe, so the reflective branch
        // runs, and because bit 2 is still set, authToken gets its default.
        if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthUuidModel(
                deviceId = deviceId as String,
                timestamp = timestamp ?: throw MoshiUtil.missingProperty("timestamp", "timestamp",
                    reader),
                authToken = authToken as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AuthUuidModel::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Absent strings are passed as null here, and the constructor replaces them because
            // their mask bits remain set; timestamp still throws missingProperty if it was never
            // read.
            return localConstructor.newInstance(
                deviceId,
                timestamp ?: throw MoshiUtil.missingProperty("timestamp", "timestamp", reader),
                authToken,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AuthUuidModel?,
    ) {
        // A null value fails with IllegalArgumentException; nullable writes must go through
        // nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("timestamp")
        h_2.g(value.timestamp, longAdapter, writer, "auth_token")
        stringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthUuidModel)"
}
