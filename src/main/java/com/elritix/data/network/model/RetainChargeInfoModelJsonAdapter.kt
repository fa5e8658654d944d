/*
 * Converts RetainChargeInfoModel to and from a JSON object with fifteen keys. fromJson walks the
 * object once, matching each key against options by index and decoding its value into a local
 * variable with one of two shared adapters. It builds the model only after the object is closed.
 * toJson writes every property back under the same keys in a fixed order. The key list, the when
 * branches and the local defaults must stay in step with the model's @Json names and defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Moshi is used only while constructing, to look up the String and Int adapters; it is not kept as
 * a property.
 */
class RetainChargeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetainChargeInfoModel>() {

    /**
     * Indices here are the numbers selectName returns and the when in fromJson switches on, so
     * inserting or reordering a key shifts every branch after it; putting a new key first, for
     * example, would make badge_color return 1 and be stored as badgeText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badge_color",
        "badge_text",
        "coin_num",
        "id",
        "name",
        "original_price",
        "premium",
        "premium_num",
        "priceValue",
        "prize",
        "currency",
        "to_stay_recharge_id",
        "original_coin_num",
        "original_premium_num",
        "original_vip_premium_num"
    )

    /**
     * One String adapter serves all seven String properties; the badgeColor label passed in does
     * not tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "badgeColor")
    /**
     * Adapter for the primitive int, shared by all eight Int properties; a number that is not an
     * exact int, such as 1.5 or 3000000000, fails the read instead of being rounded or truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "coinNum")

    override fun fromJson(reader: JsonReader): RetainChargeInfoModel {
        // Locals start at the same values as the model's defaults, because the constructor call
        // below passes every argument and so never uses those defaults; a key absent from the JSON
        // keeps these values.
        var badgeColor = ""
        var badgeText = ""
        var coinNum = 0
        var id = ""
        var name = ""
        var originalPrice = 0
        var premium = ""
        var premiumNum = 0
        var priceValue = 0
        var prize = ""
        var currencyCode = ""
        var stayId = 0
        var originalCoin = 0
        var originalPremium = 0
        var originalVipPremium = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws an exception naming the Kotlin property
                // and the JSON key, rather than falling back to the default; a missing key, by
                // contrast, keeps the default.
                0 -> badgeColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "badgeColor",
                    "badge_color",
                    reader
                )

                1 -> badgeText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "badgeText",
                    "badge_text",
                    reader
                )

                2 -> coinNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "coinNum",
                    "coin_num",
                    reader
                )

                3 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                4 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                5 -> originalPrice =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "originalPrice",
                        "original_price",
                        reader
                    )

                6 -> premium = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "premium",
                    "premium",
                    reader
                )

                7 -> premiumNum =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premiumNum",
                        "premium_num",
                        reader
                    )

                8 -> priceValue =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "priceValue",
                        "priceValue",
                        reader
                    )

                9 -> prize = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "prize",
                    "prize",
                    reader
                )

                10 -> currencyCode =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "currencyCode",
                        "currency",
                        reader
                    )

                // The JSON key to_stay_recharge_id is read into stayId and passed on as retainId.
                11 -> stayId =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "retainId",
                        "to_stay_recharge_id",
                        reader
                    )

                12 -> originalCoin =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "originalCoin",
                        "original_coin_num",
                        reader
                    )

                13 -> originalPremium =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "originalPremium",
                        "original_premium_num",
                        reader
                    )

                14 -> originalVipPremium =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "originalVipPremium",
                        "original_vip_premium_num",
                        reader
                    )

                else -> {
                    // selectName returned -1 without consuming the unknown key, so its name and
                    // then its whole value, nested objects included, must be skipped before the
                    // next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RetainChargeInfoModel(
            badgeColor = badgeColor,
            badgeText = badgeText,
            coinNum = coinNum,
            id = id,
            name = name,
            originalPrice = originalPrice,
            premium = premium,
            premiumNum = premiumNum,
            priceValue = priceValue,
            prize = prize,
            currencyCode = currencyCode,
            retainId = stayId,
            originalCoin = originalCoin,
            originalPremium = originalPremium,
            originalVipPremium = originalVipPremium
        )
    }

    /**
     * Writes all fifteen keys every time, defaults included, so a default model produces empty
     * strings and zeros rather than omitted keys; reading that output back with fromJson gives an
     * equal model.
     */
    override fun toJson(writer: JsonWriter, value: RetainChargeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("coin_num")
        intAdapter.toJson(writer, value.coinNum)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originalPrice)
        writer.name("premium")
        stringAdapter.toJson(writer, value.premium)
        writer.name("premium_num")
        intAdapter.toJson(writer, value.premiumNum)
        writer.name("priceValue")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("prize")
        stringAdapter.toJson(writer, value.prize)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("to_stay_recharge_id")
        intAdapter.toJson(writer, value.retainId)
        writer.name("original_coin_num")
        intAdapter.toJson(writer, value.originalCoin)
        writer.name("original_premium_num")
        intAdapter.toJson(writer, value.originalPremium)
        writer.name("original_vip_premium_num")
        intAdapter.toJson(writer, value.originalVipPremium)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in logs or error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RetainChargeInfoModel)"
}
