/*
 * Maps a JSON object with seven integer keys (coin, premium, dedicated_premium, gold_total,
 * gold_remain, cash_total, cash_remain) to and from BalanceModel through Moshi. fromJson tracks
 * which keys appeared in a bit mask. It builds the model directly when all seven were seen;
 * otherwise it calls the default-argument constructor found by reflection and cached in
 * constructorRef. toJson emits every field in a fixed key order, so the output always has all
 * seven keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BalanceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "coin", "premium", "dedicated_premium", "gold_total",
            "gold_remain", "cash_total", "cash_remain"
        )

    /**
     * One adapter serves all seven fields because every one of them is an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "coin")

    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    override fun fromJson(reader: JsonReader): BalanceModel {
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var goldTotal: Int? = 0
        var goldRemain: Int? = 0
        var cashTotal: Int? = 0
        var cashRemain: Int? = 0
        // Bit n (1, 2, 4 up to 0x40) marks key n of options as not yet read, and reading a key
        // clears its bit. A repeated key clears the bit again with no further effect, and its
        // later value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coin = intAdapter.fromJson(reader)
                    // A null decode result is turned into a missing-property error that names both
                    // coin and its JSON key, so no null reaches the model.
                    if (coin == null) throw MoshiUtil.missingProperty("coin", "coin", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) throw MoshiUtil.missingProperty("premium", "premium", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) throw MoshiUtil.missingProperty("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    goldTotal = intAdapter.fromJson(reader)
                    if (goldTotal == null) throw MoshiUtil.missingProperty("goldTotal", "gold_total", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    goldRemain = intAdapter.fromJson(reader)
                    if (goldRemain == null) throw MoshiUtil.missingProperty("goldRemain", "gold_remain", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cashTotal = intAdapter.fromJson(reader)
                    if (cashTotal == null) throw MoshiUtil.missingProperty("cashTotal", "cash_total", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cashRemain = intAdapter.fromJson(reader)
                    if (cashRemain == null) throw MoshiUtil.missingProperty("cashRemain", "cash_remain", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {
                    // Keys outside options, including ones that differ only in case, are skipped
                    // along with their values, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, so this branch requires every key to be
        // present.
        if (mask0 == -128) {
            return BalanceModel(
                coin = coin!!,
                premium = premium!!,
                dedicatedPremium = dedicatedPremium!!,
                goldTotal = goldTotal!!,
                goldRemain = goldRemain!!,
                cashTotal = cashTotal!!,
                cashRemain = cashRemain!!)
        } else {
            // Example: {"coin":5,"premium":2} leaves mask -4, so bits 4 through 0x40 ask the
            // synthetic constructor for the defaults of the other five properties; the trailing
            // null fills the DefaultConstructorMarker slot.
            val ctor = constructorRef ?: BalanceModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }
            return ctor.newInstance(coin, premium, dedicatedPremium, goldTotal, goldRemain, cashTotal, cashRemain, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BalanceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("gold_total")
        intAdapter.toJson(writer, value_.goldTotal)
        writer.name("gold_remain")
        intAdapter.toJson(writer, value_.goldRemain)
        writer.name("cash_total")
        intAdapter.toJson(writer, value_.cashTotal)
        writer.name("cash_remain")
        intAdapter.toJson(writer, value_.cashRemain)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BalanceModel").append(')')
    }
}
