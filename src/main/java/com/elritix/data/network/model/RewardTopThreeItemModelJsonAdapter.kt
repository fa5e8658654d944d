/*
 * Turns one JSON object into a RewardTopThreeItemModel and back, mapping "user_id" and
 * "avatar_url" to camelCase properties. fromJson seeds locals from a default instance and lets
 * each recognized key overwrite its local. It skips all other keys and builds the model once.
 * toJson writes all four keys in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RewardTopThreeItemModel under its @Json names: an absent key keeps the default, a JSON
 * null throws.
 */
class RewardTopThreeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardTopThreeItemModel>() {
    /**
     * Each key's position is the index that fromJson's when tests, so this list and the branches
     * must stay aligned.
     */
    private val options = JsonReader.Options.of("num", "user_id", "avatar_url", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): RewardTopThreeItemModel {
        val defaults = RewardTopThreeItemModel()
        var num = defaults.num
        var userId = defaults.userId
        var avatarUrl = defaults.avatarUrl
        var name = defaults.name
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                // A user_id past the Int range, such as 3000000000, cannot be read as an Int and
                // ends parsing with an exception.
                1 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                2 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarUrl", "avatar_url", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                else -> {
                    // An unmatched name is left unread by selectName, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two Ints then two Strings are passed by position, matching RewardTopThreeItemModel's
        // parameter order.
        return RewardTopThreeItemModel(num, userId, avatarUrl, name)
    }

    override fun toJson(writer: JsonWriter, value: RewardTopThreeItemModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RewardTopThreeItemModel)"
}
