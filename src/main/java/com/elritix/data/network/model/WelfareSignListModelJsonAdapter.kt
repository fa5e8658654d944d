/*
 * Converts WelfareSignListModel to and from a JSON object with seven keys, using Int, String and
 * Boolean adapters fetched once from the given Moshi. fromJson stores each recognised value in a
 * local and records in a bit mask which keys arrived. It then calls the plain constructor when all
 * seven arrived, or otherwise a reflectively looked-up default-argument constructor that is cached
 * across calls. toJson writes all seven keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class WelfareSignListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareSignListModel>() {

    /**
     * Key order fixes the indices selectName returns: 0 is signed_day through 6 is date, and each
     * index owns the bit of the same number in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("signed_day", "premium", "final_premium", "status", "icon_url",
            "isActivity", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "signedDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "inActivity")

    @Volatile
    private var constructorRef: Constructor<WelfareSignListModel>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("WelfareSignListModel").append(')')
        }

    override fun fromJson(reader: JsonReader): WelfareSignListModel {
        // The Int and Boolean locals start non-null so the reflective call can unbox them even
        // when their key never appears; the constructor replaces those arguments with defaults
        // while their bit is still set.
        var signedDay: Int? = 0
        var premium: Int? = 0
        var finalPremium: Int? = 0
        var status: String? = null
        var iconUrl: String? = null
        var inActivity: Boolean? = false
        var date: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws through MoshiUtil.missingProperty
                    // rather than keeping a default; a repeated key overwrites the earlier value
                    // and clears the same bit again.
                    signedDay = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "signedDay", "signed_day", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "premium", "premium", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    finalPremium = intAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "finalPremium", "final_premium", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "status", "status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "iconUrl", "icon_url", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    inActivity = booleanAdapter.fromJson(reader) ?:
                            throw MoshiUtil.missingProperty("inActivity", "isActivity", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    date = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "date", "date", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0-6 of -1 leaves 0xffffff80, so reaching it means every key arrived with a
        // non-null value and the casts below cannot fail.
        return if (mask0 == 0xffffff80.toInt()) {
            WelfareSignListModel(
                signedDay = signedDay as Int,
                premium = premium as Int,
                finalPremium = finalPremium as Int,
                status = status as String,
                iconUrl = iconUrl as String,
                isActivity = inActivity as Boolean,
                date = date as String
            )
        } else {
            // Example: JSON holding only signed_day and status clears bits 0 and 3, giving
            // 0xfffffff6; the synthetic constructor, taking the seven properties, the mask Int and
            // a marker, then applies declared defaults for the five properties whose bits stay
            // set.
            val localConstructor: Constructor<WelfareSignListModel> = constructorRef ?:
                    WelfareSignListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(
                signedDay,
                premium,
                finalPremium,
                status,
                iconUrl,
                inActivity,
                date,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, even when it equals its default, under the same keys fromJson
        // reads, so this output read back takes the all-present path.
        writer.beginObject()
        writer.name("signed_day")
        intAdapter.toJson(writer, value.signedDay)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("final_premium")
        intAdapter.toJson(writer, value.finalPremium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("isActivity")
        booleanAdapter.toJson(writer, value.isActivity)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
