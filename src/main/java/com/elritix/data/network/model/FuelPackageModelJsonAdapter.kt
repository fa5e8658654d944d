/*
 * Converts FuelPackageModel to and from a JSON object with the keys expired, desc, daily_receive
 * and status, for Moshi. fromJson reads the keys in any order through one shared Int adapter and
 * one String adapter, and notes each key it finds in a four-bit mask. It uses the primary
 * constructor when all four keys appeared, and a cached reflective default-arguments constructor
 * otherwise. toJson writes all four keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class FuelPackageModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageModel>() {
    /**
     * Resolved once, on the first incomplete object, and then reused. Volatile publishes it to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageModel>? = null
    /**
     * The when branches in fromJson rely on this order: expired is 0, desc 1, daily_receive 2 and
     * status 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("expired", "desc", "daily_receive", "status")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "expired")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): FuelPackageModel {
        var expired: Int? = 0
        var desc: String? = null
        var dailyReceive: Int? = 0
        var status: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed along with their values so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    expired =
                        (intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("expired", "expired", reader))
                    mask = mask and 1.inv()
                }

                1 -> {
                    desc = (stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader))
                    mask = mask and 2.inv()
                }

                2 -> {
                    // A null daily_receive throws, naming both dailyReceive and daily_receive,
                    // which links the error to the JSON key.
                    dailyReceive = (intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("dailyReceive", "daily_receive", reader))
                    mask = mask and 4.inv()
                }

                3 -> {
                    status =
                        (stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "status", reader))
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Clearing four bits from -1 gives -16. A body with only desc and status leaves bits 1 and
        // 4 set, a mask of -11, and uses the fallback.
        if (mask == -16) {
            return FuelPackageModel(
                expired = expired as Int,
                desc = desc as String,
                dailyReceive = dailyReceive as Int,
                status = status as String
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<FuelPackageModel> = constructorRef
            ?: FuelPackageModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Argument order must match the getDeclaredConstructor parameter list above: the four
        // properties, then the mask, then null for the marker.
        return localConstructor.newInstance(expired, desc, dailyReceive, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageModel?) {
        // Null is rejected, so callers that may pass null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageModel)"
}
