/*
 * Converts RechargeSuccessModel to and from JSON with Moshi, mapping code, desc and data to its
 * three properties. fromJson reads keys in any order, skips unknown ones, throws on explicit nulls
 * and records in a bitmask which keys it saw. If all three were seen it calls the plain
 * constructor; otherwise it reflectively calls the constructor that applies Kotlin defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class RechargeSuccessModelJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeSuccessModel>() {

    /**
     * The order of these names fixes the indexes 0 to 2 that selectName returns and the when
     * branches below match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter(
            DialogRecommendModel::class.java,
            emptySet(),
            "data"
        )

    /**
     * Cached after the first reflective lookup; volatile so other threads see it, and a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RechargeSuccessModel>? = null

    override fun fromJson(reader: JsonReader): RechargeSuccessModel? {
        var statusCode: Int? = 0
        var description: String? = null
        var recommendModel: DialogRecommendModel? = null

        // Starts with every bit set; reading a key clears its bit, so a bit still set marks a
        // property to take its default.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusCode = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "code", "code", reader
                    )
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    recommendModel =
                        dialogRecommendModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "data_", "data", reader
                        )
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }

        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so every key was present. If desc is absent the mask
        // ends as -6 with bit 1 still set, and description falls back to an empty string.
        return if (mask0 == -8) {
            RechargeSuccessModel(
                statusCode = statusCode!!,
                description = description!!,
                recommendModel = recommendModel!!
            )
        } else {
            // This constructor takes the three values, the mask and a marker; for each set bit it
            // ignores the passed value, such as a null description, and uses the default.
            val localConstructor: Constructor<RechargeSuccessModel> =
                constructorRef ?: RechargeSuccessModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    DialogRecommendModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(statusCode, description, recommendModel, mask0, null)
        }
    }

    /**
     * Null values are refused, so nullable fields need the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: RechargeSuccessModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.description)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value_.recommendModel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RechargeSuccessModel)"
}
