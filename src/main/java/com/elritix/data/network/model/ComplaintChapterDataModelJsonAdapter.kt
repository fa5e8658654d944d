/*
 * Maps ComplaintChapterDataModel to and from a JSON object with the keys number, is_shield and
 * status. number and is_shield share one Int adapter, and status uses the Boolean adapter; the
 * JSON key is_shield lands in the shield property. Each key that is read clears one mask bit, and
 * the final mask chooses between the direct constructor and a reflected default-arguments
 * constructor that is cached after first use. toJson writes the three keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ComplaintChapterDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComplaintChapterDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number", "is_shield", "status")

    /**
     * This adapter also decodes is_shield, even though it is requested under the name number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "number")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterDataModel>? = null

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        var number: Int? = 0
        // Zero and false are placeholders only. An absent key keeps its mask bit set, and the
        // constructor's default replaces the placeholder.
        var shield: Int? = 0
        var status: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    number = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("number",
                        "number",
                        reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A JSON null for any of the three keys throws rather than falling back to a
                    // default.
                    shield = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("shield",
                        "is_shield",
                        reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "status",
                        "status",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Missing properties are filled in by the synthetic default-arguments constructor.
        return if (mask0 == -8) {
            // -8 is -1 with bits 0, 1 and 2 cleared, which happens only when all three keys were
            // read, so the !! casts hold.
            ComplaintChapterDataModel(number!!, shield!!, status!!)
        } else {
            val localConstructor: Constructor<ComplaintChapterDataModel> = this.constructorRef
                ?: ComplaintChapterDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, JSON that carries only number clears bit 0 and leaves mask0 at -2, so
            // shield and status take their defaults.
            localConstructor.newInstance(number, shield, status, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ComplaintChapterDataModel?
    ): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("is_shield")
        // The shield property goes back out under the key is_shield, which keeps the round trip
        // symmetric with fromJson.
        intAdapter.toJson(writer, value_.shield)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComplaintChapterDataModel)"
}
