/*
 * Converts the JSON object with keys "list", "reward_num" and "fuzzy_reward_num" to and from
 * FanRanksListModel using Moshi. fromJson reads the keys in any order and hands each value to a
 * child adapter built once in the constructor. It records in a bitmask which keys appeared, and
 * toJson writes all three keys in a fixed order. The cached constructor field is the only state
 * kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException
import java.lang.reflect.Constructor

class FanRanksListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FanRanksListModel>() {

    /**
     * Each name's position here is the branch number in fromJson: 0 is "list", 1 is "reward_num"
     * and 2 is "fuzzy_reward_num".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")

    private val listOfBookRewardModelAdapter: JsonAdapter<List<BookRewardModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookRewardModel::class.java),
            emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rewardNum")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fuzzyRewardNum")

    @Volatile
    private var constructorRef: Constructor<FanRanksListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FanRanksListModel)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FanRanksListModel {
        var listValue: List<BookRewardModel>? = null
        // Starts at 0 rather than null because this slot feeds a primitive int parameter of the
        // reflective constructor, which cannot accept null when the key is absent.
        var rewardNumValue: Int? = 0
        var fuzzyRewardNumValue: String? = null
        // All bits start set, and reading a key clears its bit (1, 2 or 4). Any bit still set
        // after the loop marks a constructor parameter left to its declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    listValue = listOfBookRewardModelAdapter.fromJson(reader)
                    // A JSON null for any of the three keys throws instead of falling back to a
                    // default. A repeated key overwrites the earlier value.
                    if (listValue == null) {
                        throw MoshiUtil.unexpectedNull("list", "list", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    rewardNumValue = intAdapter.fromJson(reader)
                    if (rewardNumValue == null) {
                        throw MoshiUtil.unexpectedNull("rewardNum", "reward_num", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    fuzzyRewardNumValue = stringAdapter.fromJson(reader)
                    if (fuzzyRewardNumValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "fuzzyRewardNum",
                            "fuzzy_reward_num",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 means every property was read, so the primary constructor can be used.
        if (mask == -8) {
            return FanRanksListModel(
                list = listValue!!,
                rewardNum = rewardNumValue!!,
                fuzzyRewardNum = fuzzyRewardNumValue!!
            )
        } else {
            // Reached when at least one key was absent. For example, reading only "list" and
            // "reward_num" gives -1 with bits 1 and 2 cleared, which is -4. Bit 2 stays set, so
            // fuzzyRewardNum takes its declared default.
            val localConstructor: Constructor<FanRanksListModel> =
                this.constructorRef ?: FanRanksListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                listValue,
                rewardNumValue,
                fuzzyRewardNumValue,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FanRanksListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookRewardModelAdapter.toJson(writer, value.list)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.endObject()
    }
}
