/*
 * Reads and writes BookRewardModel through Moshi, delegating each value to an int, long or string
 * adapter. fromJson starts each local at the same value the class declares as its default,
 * overwrites the ones whose keys appear, and passes all nine to the constructor. Missing keys
 * therefore keep their defaults without the reflective defaults-constructor route. toJson writes
 * all nine keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class BookRewardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookRewardModel>() {
    /**
     * The position of each key is the index that selectName returns, and it matches when branches
     * 0 to 8. Reordering keys requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "num",
        "cost_time",
        "avatar_url",
        "prize_desc",
        "name",
        "ranking",
        "user_vip_level",
        "user_vip_type"
    )

    /**
     * Shared by the five Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userID")

    /**
     * cost_time goes through a Long adapter, so values beyond the Int range are kept.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // These starting values repeat the constructor defaults in BookRewardModel. If a default
        // changes there, it must change here too, or absent keys will decode to the old value.
        var userID = 0
        var num = 0
        var costTime = 0L
        var avatarUrl = ""
        var prizeDesc = ""
        var name = ""
        var ranking = 0
        var userVipLevel = 0
        var userVipType = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws instead of leaving the default in place; only an
                // absent key keeps it.
                0 -> userID = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("userID", "user_id", reader)
                1 -> num = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("num", "num", reader)
                2 -> costTime = longAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("costTime", "cost_time", reader)
                3 -> avatarUrl = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("avatarUrl", "avatar_url", reader)
                4 -> prizeDesc = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("prizeDesc", "prize_desc", reader)
                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                6 -> ranking = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("ranking", "ranking", reader)
                7 -> userVipLevel = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("userVipLevel", "user_vip_level", reader)
                8 -> userVipType = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("userVipType", "user_vip_type", reader)
            }
        }
        reader.endObject()
        // All nine arguments are always passed, so the class defaults are never used on this path.
        return BookRewardModel(
            userID = userID,
            num = num,
            costTime = costTime,
            avatarUrl = avatarUrl,
            prizeDesc = prizeDesc,
            name = name,
            ranking = ranking,
            userVipLevel = userVipLevel,
            userVipType = userVipType
        )
    }

    override fun toJson(writer: JsonWriter, value: BookRewardModel?) {
        if (value == null) {
            // A null value is rejected; nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        // Every field is written on each call, even when it still holds its default.
        intAdapter.toJson(writer, value.userID)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value!!.avatarUrl)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value!!.prizeDesc)
        writer.name("name")
        stringAdapter.toJson(writer, value!!.name)
        writer.name("ranking")
        intAdapter.toJson(writer, value.ranking)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.userVipType)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BookRewardModel").append(')')
    }
}
