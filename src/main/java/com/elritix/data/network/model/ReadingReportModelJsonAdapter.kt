/*
 * Maps ReadingReportModel to and from a JSON object with five snake_case keys. One adapter per
 * field type is obtained from Moshi at construction. fromJson seeds its locals with the class's
 * defaults, overwrites those whose keys appear, skips the rest and then calls the constructor
 * positionally. toJson writes all five keys in the order the options list them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
    /**
     * The position of each name is the index selectName returns, from 0 for next_time to 4 for
     * finish_ids; reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "next_time",
        "premium",
        "message",
        "new_remind",
        "finish_ids"
    )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "nextTime")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "premium")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "newRemind")
    /**
     * The element type is the boxed Integer, since a List type argument cannot be a primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "finishIds"
        )

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        var nextTime = 0L
        var premium = 0
        var message = ""
        var newRemind = false
        var finishIds = emptyList<Int>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each present key holding a JSON null throws a JsonDataException that names both
                // the Kotlin property and the JSON key; an absent key keeps its default.
                0 -> nextTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nextTime", "next_time", reader)
                1 -> premium = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("premium", "premium", reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> newRemind = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newRemind", "new_remind", reader)
                // A JSON array of numbers becomes the list, so [3, 7] yields listOf(3, 7) and an
                // empty array gives an empty list.
                4 -> finishIds =
                    listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("finishIds", "finish_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so they must stay in the constructor's declared order.
        return ReadingReportModel(nextTime, premium, message, newRemind, finishIds)
    }

    override fun toJson(writer: JsonWriter, value: ReadingReportModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_time")
        longAdapter.toJson(writer, value.nextTime)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("new_remind")
        booleanAdapter.toJson(writer, value.newRemind)
        writer.name("finish_ids")
        listOfIntAdapter.toJson(writer, value.finishIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadingReportModel)"
}
