/*
 * Converts DailyRewardsModel to and from a JSON object with "reward" and "premium_name" keys. Both
 * properties have defaults, so fromJson clears one bit of a mask for each key it reads. The mask
 * then decides between the plain constructor and the reflected default-argument one. One shared
 * String adapter reads and writes both values. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
class DailyRewardsModelJsonAdapter(moshi: Moshi) : JsonAdapter<DailyRewardsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reward", "premium_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "reward"
    )

    @Volatile
    private var constructorRef: Constructor<DailyRewardsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DailyRewardsModel)"

    override fun fromJson(reader: JsonReader): DailyRewardsModel {
        reader.beginObject()
        var reward: String? = null
        var premiumName: String? = null
        // Bit 0x1 stands for reward and bit 0x2 for premiumName; a bit that is still set means
        // that property takes its default.
        var mask: Int = -1
        loop@ while (reader.hasNext()) {
            // A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reward = stringAdapter.fromJson(reader)
                    // A JSON null is rejected, not replaced by the default; only an absent key
                    // gets "".
                    if (reward == null) {
                        throw MoshiUtil.unexpectedNull("reward", "reward", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    premiumName = stringAdapter.fromJson(reader)
                    if (premiumName == null) {
                        throw MoshiUtil.unexpectedNull("premiumName", "premium_name", reader)
                    }
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // When both keys were read, the mask is -1 and ~1 and ~2, which is -4.
        return if (mask == -4) {
            DailyRewardsModel(
                reward = reward as String,
                premiumName = premiumName as String
            )
        } else {
            // Example: if only "reward" is present, the mask is -2 and bit 0x2 is still set, so
            // the constructor fills premiumName with "".
            val localConstructor: Constructor<DailyRewardsModel> = constructorRef ?: DailyRewardsModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(reward, premiumName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DailyRewardsModel?): Unit = (value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, premiumName)
        writer.endObject()
    }
}
