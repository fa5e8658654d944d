/*
 * Reads and writes a payment channel JSON object with Moshi, mapping eleven snake_case keys to the
 * eleven constructor parameters of PaymentChannelModel. fromJson walks the object once. It matches
 * each key against the options table, decodes the value with the shared String or Int adapter and
 * clears that key's bit in a mask. After the object closes, the mask picks the primary constructor
 * when every key was seen, or a synthetic constructor found by reflection that fills the absent
 * ones from their defaults. toJson writes all eleven keys of a non-null value in a fixed order.
 * The options order, the when branches and the mask bits must stay aligned.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GeneratedJsonAdapter for [PaymentChannelModel]
 */
class PaymentChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelModel>() {
    /**
     * The index order here is what selectName returns, so position 0 is badge_color with bit 0x1
     * and position 10 is opc_id with bit 0x400. Adding or reordering a key means changing the
     * matching branch, bit and constructor argument, and the 0x7ff check, together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badge_color",
        "badge_text",
        "channel_code",
        "channel_id",
        "channel_name",
        "channel_scale",
        "currency_code",
        "payment_type",
        "payment_logo",
        "country_code",
        "opc_id"
    )
    /**
     * One String adapter serves all eight text fields and one Int adapter serves the three numeric
     * ones; the last argument only names the property for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "badgeColor")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelId")

    @Volatile
    private var constructorRef: Constructor<PaymentChannelModel>? = null

    override fun fromJson(reader: JsonReader): PaymentChannelModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        var channelCode: String? = null
        // The Int locals start at 0, not null, because a missing value is still passed to a
        // primitive int slot of the synthetic constructor, where reflection cannot unbox null.
        var channelId: Int? = 0
        var channelName: String? = null
        var channelScale: Int? = 0
        var currencyCode: String? = null
        var paymentType: String? = null
        var paymentLogo: String? = null
        var countryCode: String? = null
        var opcId: Int? = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key outside the options table. Such a key and its whole
            // value, including nested objects or arrays, are skipped, so unknown fields do not
            // fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException naming both the
                    // property and the JSON key, rather than being treated like a missing key.
                    badgeColor =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    badgeText =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    channelCode =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channelCode", "channel_code", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    channelId =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channelId", "channel_id", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    channelName =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channelName", "channel_name", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    channelScale =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channelScale", "channel_scale", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    currencyCode =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("currencyCode", "currency_code", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    paymentType =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("paymentType", "payment_type", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    paymentLogo =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("paymentLogo", "payment_logo", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    countryCode =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("countryCode", "country_code", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    opcId =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("opcId", "opc_id", reader)
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0x7ff covers the eleven low bits, so the mask equals its inverse only when all eleven
        // keys were read. For example, a payload lacking only channel_id leaves bit 0x8 set and
        // goes to the other branch.
        if (mask == 0x7ff.inv()) {
            // Every property was present, so the primary constructor is used
            return PaymentChannelModel(
                    badgeColor as String,
                    badgeText as String,
                    channelCode as String,
                    channelId as Int,
                    channelName as String,
                    channelScale as Int,
                    currencyCode as String,
                    paymentType as String,
                    paymentLogo as String,
                    countryCode as String,
                    opcId as Int
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef
                ?: PaymentChannelModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the declared parameter list: first the eleven values (null or 0
            // for absent keys), then the mask, whose set bits tell the constructor which
            // parameters to take from their defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                    badgeColor,
                    badgeText,
                    channelCode,
                    channelId,
                    channelName,
                    channelScale,
                    currencyCode,
                    paymentType,
                    paymentLogo,
                    countryCode,
                    opcId,
                    mask,
                    null
            )
        }
    }

    /**
     * Every property is written on each call, defaults included, so an object read from partial
     * JSON is written back with all eleven keys.
     */
    override fun toJson(writer: JsonWriter, value: PaymentChannelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channelCode)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("channel_scale")
        intAdapter.toJson(writer, value.channelScale)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("payment_type")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("payment_logo")
        stringAdapter.toJson(writer, value.paymentLogo)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("opc_id")
        intAdapter.toJson(writer, value.opcId)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelModel)"
}
