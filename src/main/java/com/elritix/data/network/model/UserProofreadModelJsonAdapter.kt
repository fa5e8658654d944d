/*
 * Converts between a JSON object with a single result key and UserProofreadModel's access flag.
 * fromJson reads result through the Boolean adapter, skips any other key, and records in a mask
 * whether result was seen. If it was, the constructor is called directly; otherwise the Kotlin
 * default-arguments constructor is invoked reflectively so access takes its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class UserProofreadModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProofreadModel>() {
    /**
     * Cached the first time an object without result is read; volatile so other threads see the
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserProofreadModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "access")

    override fun toString(): String = "GeneratedJsonAdapter(UserProofreadModel)"

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        var access: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    access = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("access", "result", reader)
                    // Clears bit 0, turning -1 into 0xfffffffe. A repeated result key overwrites
                    // access and leaves the mask unchanged.
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only after result was read; an empty object, or one with only unknown
        // keys, leaves the mask at -1.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, call the constructor directly.
            return UserProofreadModel(
                    access = access as Boolean
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserProofreadModel> = this.constructorRef
                    ?: UserProofreadModel::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -1, bit 0 is set, so the default-arguments constructor ignores the
            // placeholder false in access and applies the property's default instead.
            return localConstructor.newInstance(access, mask,
                    /* DefaultConstructorMarker */ null
                    )
        }
    }

    /**
     * Writes the flag under result, the same key fromJson reads; a null value is rejected before
     * the object is opened.
     */
    override fun toJson(writer: JsonWriter, value: UserProofreadModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.access)
        writer.endObject()
    }
}
