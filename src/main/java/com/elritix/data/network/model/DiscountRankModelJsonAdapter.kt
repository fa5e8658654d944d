/*
 * Reads and writes DiscountRankModel JSON. Keys are matched against a six-entry table and values
 * are decoded through shared Int and String delegates. A bitmask of the fields seen selects either
 * the plain constructor or a cached reflective default-argument constructor. Writing always emits
 * all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class DiscountRankModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountRankModel>() {
    /**
     * A key's index here equals the mask bit it clears and its parameter position in the
     * constructor, so all three must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "reduction_coin", "reduction_chapter", "date", "user_id", "site_id",
            "user_nick"
        )
    /**
     * Shared by the four Int fields; the String adapter below likewise serves both date and
     * userNick.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "reductionCoin")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * Holds the reflective constructor after its first lookup. A concurrent first use may look it
     * up twice, but both threads store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountRankModel>? = null

    override fun fromJson(reader: JsonReader): DiscountRankModel {
        // Int slots start at 0 because newInstance cannot pass null to a primitive int parameter.
        // The value is ignored whenever that field's mask bit is still set.
        var reductionCoin: Int? = 0
        var reductionChapter: Int? = 0
        var date: String? = null
        var userId: Int? = 0
        var siteId: Int? = 0
        var userNick: String? = null
        // Every bit starts set, and reading the key at index i clears bit i.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present throws instead of falling back to 0.
                    reductionCoin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "reductionCoin", "reduction_coin", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    reductionChapter = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "reductionChapter", "reduction_chapter", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    date = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "date", "date", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userId", "user_id", reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    siteId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "siteId", "site_id", reader
                    )
                    mask = mask and 16.inv()
                }
                5 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userNick", "user_nick", reader
                    )
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six fields present: call the primary constructor directly
        return if (mask == -64) {
            // -64 is -1 with bits 0 to 5 cleared, meaning every variable was assigned, so the !!
            // checks hold.
            DiscountRankModel(reductionCoin!!, reductionChapter!!, date!!, userId!!, siteId!!,
                userNick!!
            )
        } else {
            // For example, an object containing only date gives mask -1 & ~4 = -5. Date is taken
            // from the JSON, and the other five fields get their declared defaults through the
            // constructor's mask and marker parameters.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                DiscountRankModel::class.java
                    .getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        constructorRef = it
                    }
            // The mask is passed as the int after the six fields, and null fills the marker slot.
            localConstructor.newInstance(
                reductionCoin,
                reductionChapter,
                date,
                userId,
                siteId,
                userNick,
                mask,
                null
            )
        }
    }

    /**
     * All six keys are written in a fixed order, whether or not the values equal their defaults.
     */
    override fun toJson(writer: JsonWriter, value: DiscountRankModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.reductionCoin)
        writer.name("reduction_chapter")
        intAdapter.toJson(writer, value.reductionChapter)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("site_id")
        intAdapter.toJson(writer, value.siteId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.endObject()
    }

    /**
     * Names the adapter when it is printed; 44 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DiscountRankModel")
        append(')')
    }
}
