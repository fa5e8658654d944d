/*
 * Converts JSON objects to MonthlyCardListModel values and back with Moshi, mapping 26 snake_case
 * keys to the model's constructor parameters in a fixed order. fromJson matches each key through
 * options and decodes it with one of five shared value adapters. It then clears that key's bit in
 * a mask. After the object closes, the mask decides between two paths: every value goes to the
 * plain constructor, or the default-argument constructor (found once by reflection and cached in
 * constructorRef) fills in missing keys. toJson writes all 26 keys in the same order, so its
 * output reads back through the plain constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, an instance keeps no state between calls, so one adapter can
 * serve every read and write of the model. The Moshi instance is used only here, to fetch the
 * value adapters.
 */
class MonthlyCardListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonthlyCardListModel>() {

    @Volatile
    private var constructorRef: Constructor<MonthlyCardListModel>? = null

    /**
     * Each key's position here is the index selectName returns and the mask bit fromJson clears.
     * Reordering or inserting a key must be mirrored in the when branches, the mask comparison and
     * the constructor argument order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "mark",
        "currency",
        "order_type",
        "card_type",
        "price",
        "order_fee",
        "coin",
        "premium",
        "receive_premium",
        "days",
        "title",
        "title_background_color",
        "title_font_color",
        "envelope_color",
        "expired",
        "status",
        "activity_text",
        "daily_receive_paypal",
        "is_activity",
        "expiry_time",
        "current_time",
        "daily_receive",
        "buy_url",
        "badge_text",
        "badge_color"
    )

    /**
     * One String adapter serves all twelve string keys, not only the one whose name labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * Looked up for the primitive int class and shared by the nine Int keys, from order_type
     * through daily_receive.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "orderType"
    )

    /**
     * Shared by price and order_fee, the only two Float keys.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "price"
    )

    /**
     * Used only for is_activity, so that key must hold a JSON boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isActivity"
    )

    /**
     * Shared by expiry_time and current_time, so values beyond Int range are kept whole.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "expiryTime"
    )

    /**
     * Keys may arrive in any order and unknown keys are skipped. A key that is present with JSON
     * null throws. A key that is absent leaves the model's own default for that property.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MonthlyCardListModel {
        // beginObject throws when the next token is not an object, so an array or a primitive
        // fails before any key is read.
        reader.beginObject()
        // These starting values are placeholders. If a key never appears, its local keeps this
        // value, but because its mask bit stays set, the model's default replaces it.
        var id: String = ""
        var cardId: String = ""
        var currency: String = ""
        var orderType: Int = 0
        var cardType: Int = 0
        var originalPrice: Float = 0f
        var discountPrice: Float = 0f
        var premium: Int = 0
        var extraPremium: Int = 0
        var receivePremium: Int = 0
        var days: Int = 0
        var cardName: String = ""
        var cardNameBgColor: String = ""
        var cardNameFontColor: String = ""
        var cardFontColor: String = ""
        var purchased: Int = 0
        var purchaseStatus: String = ""
        var purchaseHint: String = ""
        var bonusCoin: Int = 0
        var isEventOn: Boolean = false
        var validityTime: Long = 0
        var currentTime: Long = 0
        var dailyReward: Int = 0
        var navLink: String = ""
        var promoted: String = ""
        var promotedColor: String = ""
        // A set bit marks a property absent from the JSON, whose model default is used
        var mask0 = -1

        // Runs until the closing brace. If a key appears twice, it is decoded twice and the later
        // value wins; its bit is simply cleared again.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name matches none of
            // them.
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull takes the property label and then the JSON key; both only
                    // shape the error message, which also carries the reader's path.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "product_id",
                        reader
                    )
                    // (1 shl 0).inv() is all ones except bit 0, so the AND clears only this key's
                    // bit. Every branch below does the same with its own index.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader
                    )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    orderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderType",
                        "order_type",
                        reader
                    )
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    cardType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardType",
                        "card_type",
                        reader
                    )
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    originalPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    discountPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderFee",
                        "order_fee",
                        reader
                    )
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin",
                        "coin",
                        reader
                    )
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    extraPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premium",
                        "premium",
                        reader
                    )
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    receivePremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receivePremium",
                        "receive_premium",
                        reader
                    )
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "days",
                        "days",
                        reader
                    )
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    cardName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    cardNameBgColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "titleBackgroundColor",
                            "title_background_color",
                            reader
                        )
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    cardNameFontColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "titleFontColor",
                            "title_font_color",
                            reader
                        )
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    cardFontColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "envelopeColor",
                            "envelope_color",
                            reader
                        )
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    // expired is decoded as an Int, so a JSON true or false here fails instead of
                    // becoming 1 or 0.
                    purchased = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expired",
                        "expired",
                        reader
                    )
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    purchaseStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    purchaseHint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activityText",
                        "activity_text",
                        reader
                    )
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    bonusCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dailyReceivePaypal",
                        "daily_receive_paypal",
                        reader
                    )
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> {
                    // The only Boolean key; a numeric 0 or 1 here is rejected, not converted.
                    isEventOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActivity",
                        "is_activity",
                        reader
                    )
                    mask0 = mask0 and (1 shl 19).inv()
                }

                20 -> {
                    validityTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime",
                        "expiry_time",
                        reader
                    )
                    mask0 = mask0 and (1 shl 20).inv()
                }

                21 -> {
                    currentTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentTime",
                        "current_time",
                        reader
                    )
                    mask0 = mask0 and (1 shl 21).inv()
                }

                22 -> {
                    dailyReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dailyReceive",
                        "daily_receive",
                        reader
                    )
                    mask0 = mask0 and (1 shl 22).inv()
                }

                23 -> {
                    navLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buyUrl",
                        "buy_url",
                        reader
                    )
                    mask0 = mask0 and (1 shl 23).inv()
                }

                24 -> {
                    promoted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeText",
                        "badge_text",
                        reader
                    )
                    mask0 = mask0 and (1 shl 24).inv()
                }

                25 -> {
                    promotedColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeColor",
                        "badge_color",
                        reader
                    )
                    mask0 = mask0 and (1 shl 25).inv()
                }

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value. This keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace before the model is built, leaving the reader positioned
        // after this object for any enclosing adapter.
        reader.endObject()

        // The mask starts as -1 with all bits set, and the 26 keys clear bits 0 to 25. When every
        // key was read, only the top six bits remain, which is 0xfc000000. For example, if only
        // days is missing, bit 10 stays set, the mask is 0xfc000400, and the reflective path below
        // runs instead.
        if (mask0 == 0xfc000000.toInt()) {
            // Every key was read, so each local holds a decoded value and is passed positionally
            // in the order of options.
            return MonthlyCardListModel(
                id,
                cardId,
                currency,
                orderType,
                cardType,
                originalPrice,
                discountPrice,
                premium,
                extraPremium,
                receivePremium,
                days,
                cardName,
                cardNameBgColor,
                cardNameFontColor,
                cardFontColor,
                purchased,
                purchaseStatus,
                purchaseHint,
                bonusCoin,
                isEventOn,
                validityTime,
                currentTime,
                dailyReward,
                navLink,
                promoted,
                promotedColor
            )
        }

        // Some properties are missing: use the synthetic constructor that applies the model's defaults
        val localConstructor: Constructor<MonthlyCardListModel> = this.constructorRef
            ?: MonthlyCardListModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The mask is passed as the extra Int argument: each set bit makes the constructor use
        // that parameter's default instead of the placeholder passed in. null fills the marker
        // slot. The argument order must match the parameter types listed in the lookup above.
        return localConstructor.newInstance(
            id,
            cardId,
            currency,
            orderType,
            cardType,
            originalPrice,
            discountPrice,
            premium,
            extraPremium,
            receivePremium,
            days,
            cardName,
            cardNameBgColor,
            cardNameFontColor,
            cardFontColor,
            purchased,
            purchaseStatus,
            purchaseHint,
            bonusCoin,
            isEventOn,
            validityTime,
            currentTime,
            dailyReward,
            navLink,
            promoted,
            promotedColor,
            mask0,
            null
        )
    }

    /**
     * Always writes all 26 keys, with none omitted for default or empty values, so a later
     * fromJson of this output clears every bit.
     */
    override fun toJson(writer: JsonWriter, value: MonthlyCardListModel?) {
        // Rejects a missing model instead of writing JSON null; wrapping this adapter with
        // nullSafe handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        // Each key is written from the model property in the same position as the constructor
        // argument fromJson fills for that key.
        stringAdapter.toJson(writer, value.id)
        writer.name("mark")
        stringAdapter.toJson(writer, value.mark)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("order_type")
        intAdapter.toJson(writer, value.orderType)
        writer.name("card_type")
        intAdapter.toJson(writer, value.cardType)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.name("order_fee")
        floatAdapter.toJson(writer, value.orderFee)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("receive_premium")
        intAdapter.toJson(writer, value.receivePremium)
        writer.name("days")
        intAdapter.toJson(writer, value.days)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("title_background_color")
        stringAdapter.toJson(writer, value.titleBackgroundColor)
        writer.name("title_font_color")
        stringAdapter.toJson(writer, value.titleFontColor)
        writer.name("envelope_color")
        stringAdapter.toJson(writer, value.envelopeColor)
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("activity_text")
        stringAdapter.toJson(writer, value.activityText)
        writer.name("daily_receive_paypal")
        intAdapter.toJson(writer, value.dailyReceivePaypal)
        writer.name("is_activity")
        booleanAdapter.toJson(writer, value.isActivity)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("current_time")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("buy_url")
        stringAdapter.toJson(writer, value.buyUrl)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.endObject()
    }

    /**
     * This text only identifies the adapter when it is printed, for example in logs or a debugger.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(MonthlyCardListModel)"
    }
}
