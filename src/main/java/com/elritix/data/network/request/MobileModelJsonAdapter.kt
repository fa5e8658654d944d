/*
 * Converts MobileModel to and from a JSON object with string keys mobile and smscode, the second
 * mapping to smsCode. fromJson clears one mask bit per key it reads and rejects JSON nulls. When
 * both keys were seen it calls the constructor directly; otherwise it passes the mask to a cached
 * reflective constructor, so absent fields take MobileModel's empty-string defaults. toJson writes
 * both keys and rejects a null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<MobileModel>() {
    /**
     * The position of each name sets the index selectName returns: 0 is mobile and 1 is smscode.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mobile", "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "mobile"
    )

    @Volatile
    private var constructorRef: Constructor<MobileModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MobileModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MobileModel {
        var mobile: String? = null
        var smsCode: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys get -1 and are skipped name first, since selectName does not consume a
            // name it fails to match.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "mobile",
                            "mobile",
                            reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    smsCode = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "smsCode",
                            "smscode",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }

        reader.endObject()
        // Both bits cleared gives -1 & ~1 & ~2 = -4. A body with only mobile leaves -2, so the
        // reflective call sees bit 1 set and gives smsCode its empty-string default.
        return if (mask0 == -4) {
            MobileModel(
                mobile = mobile as String,
                smsCode = smsCode as String
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<MobileModel> =
                this.constructorRef ?: MobileModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that distinguishes this constructor
            // from the primary one.
            localConstructor.newInstance(
                mobile,
                smsCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("mobile")
            stringAdapter.toJson(writer, value.mobile)
            writer.name("smscode")
            stringAdapter.toJson(writer, value.smsCode)
            writer.endObject()
            return
        }
    }
}
