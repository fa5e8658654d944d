/*
 * Converts between a JSON object and UserVIPRechargeModel across fifteen keys, and one delegate
 * adapter each for String, Boolean and Int serves all the fields. fromJson reads the keys in any
 * order and rejects explicit JSON nulls. For each defaulted property it sees, it clears one bit in
 * mask0, while saveMoney has no bit and counts as present only by being non-null. If every
 * defaulted property was present, fromJson calls the primary constructor; otherwise it uses the
 * Kotlin default-argument constructor, which it looks up once by reflection and caches in
 * constructorRef. toJson writes all fifteen keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserVIPRechargeModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserVIPRechargeModel>() {

    /**
     * The index of each key is its branch number in fromJson and, for every key except save_money,
     * the mask bit it clears; desc2 at index 3 fills priceDesc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "desc2", "first_month_price", "is_first_month", "is_open",
        "badge_text", "badge_color", "price", "currency", "save_money", "effective_days",
        "origin_price", "order_subject_num"
    )

    /**
     * One String adapter is shared by all eleven string properties, and the name passed only
     * labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isFirstMonth"
    )

    /**
     * saveMoney and effectiveDays share this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "saveMoney"
    )

    @Volatile
    private var constructorRef: Constructor<UserVIPRechargeModel>? = null

    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        // The strings start as null, and the constructor replaces any of them whose mask bit is
        // still set. The Boolean and Int defaults start as false and 0, so the reflective call
        // never receives null for a primitive parameter.
        var id: String? = null
        var title: String? = null
        var desc: String? = null
        var priceDesc: String? = null
        var firstMonthPrice: String? = null
        var isFirstMonth: Boolean? = false
        var isOpen: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        var price: String? = null
        var currency: String? = null
        // saveMoney starts as null and stays null only if save_money never appears; both return
        // paths turn that into a missing-property error.
        var saveMoney: Int? = null
        var effectiveDays: Int? = 0
        var originPrice: String? = null
        var orderSubjectNum: String? = null
        // Bits 0 to 14 follow the option indexes, and reading a key clears its bit, so the bits
        // still set name the properties that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A key that is present with a JSON null is an error even when its
                        // property has a default; only an absent key falls back to the default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    priceDesc = stringAdapter.fromJson(reader)
                    if (priceDesc == null) {
                        throw Util.unexpectedNull("priceDesc", "desc2", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    firstMonthPrice = stringAdapter.fromJson(reader)
                    if (firstMonthPrice == null) {
                        throw Util.unexpectedNull(
                            "firstMonthPrice",
                            "first_month_price",
                            reader
                        )
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader)
                    if (isFirstMonth == null) {
                        throw Util.unexpectedNull(
                            "isFirstMonth",
                            "is_first_month",
                            reader
                        )
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        throw Util.unexpectedNull("isOpen", "is_open", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw Util.unexpectedNull("badgeColor", "badge_color", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    price = stringAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }
                // No mask bit is cleared here because saveMoney has no default, so bit 11 (2048)
                // stays set in every outcome and the constructor never replaces saveMoney.
                11 -> {
                    saveMoney = intAdapter.fromJson(reader)
                    if (saveMoney == null) {
                        throw Util.unexpectedNull("saveMoney", "save_money", reader)
                    }
                }
                12 -> {
                    effectiveDays = intAdapter.fromJson(reader)
                    if (effectiveDays == null) {
                        throw Util.unexpectedNull(
                            "effectiveDays",
                            "effective_days",
                            reader
                        )
                    }
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    originPrice = stringAdapter.fromJson(reader)
                    if (originPrice == null) {
                        throw Util.unexpectedNull("originPrice", "origin_price", reader)
                    }
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    orderSubjectNum = stringAdapter.fromJson(reader)
                    if (orderSubjectNum == null) {
                        throw Util.unexpectedNull(
                            "orderSubjectNum",
                            "order_subject_num",
                            reader
                        )
                    }
                    mask0 = mask0 and 16384.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, and a known key that repeats
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default was read: call the primary constructor directly
        return if (mask0 == 0xffff8800.toInt()) {
            // Example: with all fifteen keys present, bits 0 to 10 and 12 to 14 of -1 are cleared,
            // which leaves bit 11 and bits 15 upward, or 0xffff8800. The string casts succeed
            // because each string was checked for null when it was read.
            UserVIPRechargeModel(
                id = id as String,
                title = title as String,
                desc = desc as String,
                priceDesc = priceDesc as String,
                firstMonthPrice = firstMonthPrice as String,
                isFirstMonth = isFirstMonth ?: false,
                isOpen = isOpen ?: false,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String,
                price = price as String,
                currency = currency as String,
                saveMoney = saveMoney ?: throw Util.missingProperty(
                    "saveMoney",
                    "save_money",
                    reader
                ),
                effectiveDays = effectiveDays ?: 0,
                originPrice = originPrice as String,
                orderSubjectNum = orderSubjectNum as String,
            )
        } else {
            // Example: a body without badge_color leaves bit 8 (256) set as well, giving
            // 0xffff8900, so the constructor uses an empty string for badgeColor. The parameter
            // types must match the constructor's order exactly, with the int mask and the marker
            // last.
            val localConstructor: Constructor<UserVIPRechargeModel> = this.constructorRef
                ?: UserVIPRechargeModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer::class.javaPrimitiveType,
                    Integer::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // saveMoney is checked before the call because otherwise a null would reach a
            // primitive Int parameter; the missing-property error names both saveMoney and
            // save_money and gives the reader's path.
            localConstructor.newInstance(
                id, title,
                desc,
                priceDesc,
                firstMonthPrice,
                isFirstMonth,
                isOpen,
                badgeText,
                badgeColor,
                price, currency,
                saveMoney ?: throw Util.missingProperty(
                    "saveMoney",
                    "save_money",
                    reader
                ),
                effectiveDays,
                originPrice,
                orderSubjectNum,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, including those at their defaults, so the output always has all
     * fifteen keys, and priceDesc goes out as desc2 to match the mapping used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: UserVIPRechargeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("desc2")
        stringAdapter.toJson(writer, value_.priceDesc)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value_.firstMonthPrice)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value_.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("save_money")
        intAdapter.toJson(writer, value_.saveMoney)
        writer.name("effective_days")
        intAdapter.toJson(writer, value_.effectiveDays)
        writer.name("origin_price")
        stringAdapter.toJson(writer, value_.originPrice)
        writer.name("order_subject_num")
        stringAdapter.toJson(writer, value_.orderSubjectNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserVIPRechargeModel)"
    }
}
