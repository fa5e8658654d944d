/*
 * Converts JSON objects with the keys expire_time and pops to and from UserActionDialogDataModel,
 * delegating the values to a primitive long adapter and a string-keyed map adapter for
 * UserActionPopModel. fromJson records in a bit mask which keys arrived. It then picks the plain
 * constructor if both did, or a reflected default-argument constructor cached in constructorRef
 * otherwise. toJson always writes both keys.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "SpellCheckingInspection", "LocalVariableName")
internal class UserActionDialogDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionDialogDataModel>() {
    /**
     * The position of each name is the index selectName returns: 0 for expire_time and 1 for pops,
     * matching the when branches and the mask bit each clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expire_time", "pops")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "expireTime")

    private val mutableMapOfStringUserActionPopModelAdapter:
            JsonAdapter<MutableMap<String, UserActionPopModel>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            UserActionPopModel::class.java), emptySet(), "pops")

    @Volatile
    private var constructorRef: Constructor<UserActionDialogDataModel>? = null

    override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
        var expireTime: Long? = 0L
        var pops: MutableMap<String, UserActionPopModel>? = null
        // Bit 0 stands for expireTime and bit 1 for pops; a bit still set after the loop means
        // that key never arrived.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of taking a default, and a repeated key
                    // overwrites the earlier value.
                    expireTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                       "expireTime", "expire_time", reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader) ?:
                        throw unexpectedNull("pops", "pops", reader)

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
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so it matches only when both keys were read,
        // which is what makes the !! below hold; {"expire_time":100} leaves mask0 at 0xfffffffe
        // and goes to the else branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            UserActionDialogDataModel(
                expireTime = expireTime!!,
                pops = pops!!
            )
        } else {
            // Missing values take the model's defaults through its synthetic default-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserActionDialogDataModel>
                    = this.constructorRef ?: UserActionDialogDataModel::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments run expireTime, pops, mask, marker; for each still-set bit the constructor
            // ignores the passed 0L or null and uses that parameter's default.
            localConstructor.newInstance(
                expireTime,
                pops,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserActionDialogDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_time")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("pops")
        mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value.pops)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("UserActionDialogDataModel").append(')') }
}
