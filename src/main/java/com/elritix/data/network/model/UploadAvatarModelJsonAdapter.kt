/*
 * Maps UploadAvatarModel to and from a JSON object with code, desc and data keys. fromJson clears
 * one bit of mask0 for each key it finds and skips unknown keys. code and desc throw on an
 * explicit null, while data accepts it. If all three keys appear, the constructor is called
 * directly; otherwise a cached reflective constructor applies the defaults for the missing ones.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
class UploadAvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadAvatarModel>() {

    private val options = JsonReader.Options.of("code", "desc", "data")

    /**
     * Uses the primitive int type to match the non-null Int property.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "desc"
    )

    private val nullableAvatarDataModelAdapter = moshi.adapter<AvatarDataModel>(
        AvatarDataModel::class.java,
        emptySet(), "avatarUrl"
    )

    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        // Starts at 0 rather than null because the reflective constructor takes a primitive int,
        // which cannot receive null. When code is absent, bit 1 stays set and the declared default
        // replaces this placeholder.
        var code: Int? = 0
        var desc: String? = null
        var data: AvatarDataModel? = null
        // One bit per field; a cleared bit means the field was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "code", "code", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "desc",
                        "desc", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // No null check here: an explicit JSON null for data is stored as null and
                    // still clears bit 4.
                    data = nullableAvatarDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 1, 2 and 4 were all cleared, so every key was present.
        return if (mask0 == -8) {
            UploadAvatarModel(
                code = code!!,
                desc = desc as String,
                data = data
            )
        } else {
            // Example: JSON with only code clears bit 1, giving mask0 -2. desc and data keep their
            // bits set and receive the empty-string and null defaults.
            val localConstructor = this.constructorRef
                ?: UploadAvatarModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    AvatarDataModel::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(code, desc, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UploadAvatarModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("data")
        nullableAvatarDataModelAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadAvatarModel)"
}
