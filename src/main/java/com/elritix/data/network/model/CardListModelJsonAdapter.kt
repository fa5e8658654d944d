/*
 * Converts between CardListModel and JSON objects with snake_case keys, reading the keys in any
 * order and writing all eight of them. fromJson reads the object once. It matches each key by its
 * index in options, decodes it with one of three shared primitive adapters and clears that key's
 * bit in mask. If every bit is cleared, the model is built directly; otherwise a default-argument
 * constructor, found by reflection and cached in constructorRef, gets mask so that absent
 * properties take their declared defaults. toJson needs a non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils

class CardListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardListModel>() {

    /**
     * Each name's position here is the index selectName returns and the mask bit it clears (index
     * n clears 1 shl n), so reordering this list means renumbering the when branches and bit
     * values below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "daily_receive",
        "product_id",
        "expired",
        "card_type",
        "title",
        "desc",
        "status",
        "remain_days"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "dailyReceive"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "productId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "expired"
    )

    /**
     * Filled on the first partial object; two threads racing here may each do the lookup, and both
     * get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CardListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardListModel)"

    override fun fromJson(reader: JsonReader): CardListModel {
        // All 32 bits start set, and a low bit still set after the loop marks that property as
        // absent, so it takes its default.
        var mask = -1
        // These starting values are only placeholders for absent keys, and the default-argument
        // constructor ignores them wherever the matching mask bit is set.
        var dailyReceive: Int? = 0
        var productId: String? = null
        var expired: Long? = 0L
        var cardType: Int? = 0
        var title: String? = null
        var desc: String? = null
        var status: String? = null
        var remainDays: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, even a nested one,
                    // so the reader stays lined up on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, because
                    // only a missing key leaves its bit set.
                    dailyReceive =
                        intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("dailyReceive", "daily_receive", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("productId", "product_id", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    expired = longAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("expired", "expired", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    cardType = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("cardType", "card_type", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("title", "title", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("desc", "desc", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("status", "status", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    remainDays = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("remainDays", "remain_days", reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so no defaults are needed
        return if (mask == 0xFFFFFF00.toInt()) {
            // All eight low bits were cleared (for example, -1 with 1 through 128 cleared is
            // 0xFFFFFF00), and every branch rejects null, so these !! and as String casts cannot
            // fail.
            CardListModel(
                dailyReceive = dailyReceive!!,
                productId = productId as String,
                expired = expired!!,
                cardType = cardType!!,
                title = title as String,
                desc = desc as String,
                status = status as String,
                remainDays = remainDays!!
            )
        } else {
            // The parameter types are the eight property types, then the Int mask and the marker
            // type that Kotlin's synthetic default-argument constructor expects.
            val localConstructor: Constructor<CardListModel> = constructorRef ?: CardListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // With only daily_receive and title present, mask is 0xFFFFFFEE, so bits 2, 4, 8, 32,
            // 64 and 128 stay set and those six properties get their defaults.
            localConstructor.newInstance(
                dailyReceive,
                productId,
                expired,
                cardType,
                title,
                desc,
                status,
                remainDays,
                mask, // DefaultConstructorMask
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CardListModel?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("expired")
        longAdapter.toJson(writer, value.expired)
        writer.name("card_type")
        intAdapter.toJson(writer, value.cardType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("remain_days")
        intAdapter.toJson(writer, value.remainDays)
        writer.endObject()
    }
}
