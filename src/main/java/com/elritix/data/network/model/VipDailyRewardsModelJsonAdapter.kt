/*
 * Reads and writes VipDailyRewardsModel for Moshi by the same scheme as VIPInfoModelJsonAdapter,
 * over four keys. fromJson records each key it saw by clearing a bit in mask, then calls the
 * primary constructor when all four were present or, when any is missing, the synthetic defaults
 * constructor cached in constructorRef. toJson writes the four keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import app.util.AppUtils

class VipDailyRewardsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipDailyRewardsModel>() {

    /**
     * Index order drives the when branches and mask bits: 0 reward, 1 premium_name, 2
     * has_received, 3 desc.
     */
    private val options = JsonReader.Options.of(
        "reward",
        "premium_name",
        "has_received",
        "desc"
    )

    /**
     * Shared by all three String properties, not only reward.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reward")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "hasReceived")

    @Volatile
    private var constructorRef: Constructor<VipDailyRewardsModel>? = null

    override fun fromJson(reader: JsonReader): VipDailyRewardsModel {
        // Null placeholders reach the defaults constructor only for keys it will default, since
        // their bits stay set.
        var reward: String? = null
        var premiumName: String? = null
        var hasReceived = false
        var desc: String? = null

        // One bit per field; a bit is cleared once its field has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a JSON null for a known key throws instead of defaulting,
            // and a repeated key keeps its later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    reward = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "reward",
                        "reward",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    premiumName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premiumName",
                        "premium_name",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    hasReceived = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "hasReceived",
                        "has_received",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask = mask and 8.inv()
                }

            }
        }
        reader.endObject()

        // Four cleared bits give 0xFFFFFFF0, which is -16, so each cast below is on a value that
        // was actually read.
        if (mask == -16) {
            return VipDailyRewardsModel(
                reward = reward as String,
                premiumName = premiumName as String,
                hasReceived = hasReceived,
                desc = desc as String
            )
        }
        // Some fields were absent: the defaults constructor fills them in.
        val localConstructor = constructorRef ?: VipDailyRewardsModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.java,
            String::class.java,
            Int::class.java,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: a body with only reward and desc leaves the 2 and 4 bits set (mask -10), so
        // premiumName becomes "" and hasReceived false while reward and desc keep the read values.
        return localConstructor.newInstance(reward, premiumName, hasReceived, desc, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VipDailyRewardsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)

        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)

        writer.name("has_received")
        // No writer.name("desc") precedes desc's value; that key is passed into this call together
        // with hasReceived.
        AppUtils.writeJson(value.hasReceived, booleanAdapter, writer, "desc")
        stringAdapter.toJson(writer, value.desc)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipDailyRewardsModel)"
}
