/*
 * Converts between RewardTopThreeModel and a JSON object with the keys list, reward_num and
 * fuzzy_reward_num. fromJson reads the keys in any order and passes each value to a sub-adapter
 * that Moshi supplies once, at construction. It records the keys it has seen in a bit mask, then
 * calls either the plain constructor or a cached reflective one. toJson writes all three keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class RewardTopThreeModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardTopThreeModel>() {

    /**
     * The position of each string is the number that selectName returns and that the when branches
     * in fromJson match: 0 is list, 1 is reward_num and 2 is fuzzy_reward_num.
     */
    private val options = JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")

    private val listOfRewardTopThreeItemModelAdapter: JsonAdapter<List<RewardTopThreeItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RewardTopThreeItemModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rewardNum")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fuzzyRewardNum")

    @Volatile
    private var constructorRef: Constructor<RewardTopThreeModel>? = null

    override fun fromJson(reader: JsonReader): RewardTopThreeModel? {
        var list: List<RewardTopThreeItemModel>? = null
        // This starts at 0, not null, because it may be passed into a primitive int slot of the
        // reflective constructor, where unboxing null would throw.
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        // Bits 0, 1 and 2 stand for list, reward_num and fuzzy_reward_num, and each is cleared
        // when its key is read. A repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfRewardTopThreeItemModelAdapter.fromJson(reader)
                    if (list == null) throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rewardNum = intAdapter.fromJson(reader)
                    if (rewardNum == null) throw MoshiUtil.unexpectedNull("rewardNum", "reward_num", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader)
                    if (fuzzyRewardNum == null) throw MoshiUtil.unexpectedNull(
                        "fuzzyRewardNum", "fuzzy_reward_num", reader
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are clear, so every key arrived non-null and the
        // casts hold. With reward_num missing the mask is 0xfffffffa, which takes the reflective
        // branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            RewardTopThreeModel(list as List<RewardTopThreeItemModel>, rewardNum!!, fuzzyRewardNum as String)
        } else {
            // The synthetic constructor takes the values, the mask and a marker. Each parameter
            // whose bit is still set gets its declared default.
            val localConstructor = constructorRef ?: RewardTopThreeModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(list, rewardNum, fuzzyRewardNum, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RewardTopThreeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRewardTopThreeItemModelAdapter.toJson(writer, value_.list)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewardTopThreeModel)"
    }
}
