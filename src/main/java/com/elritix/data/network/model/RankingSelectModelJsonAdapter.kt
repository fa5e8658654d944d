/*
 * Reads and writes RankingSelectModel as a JSON object through Moshi, sharing one Int adapter
 * between both integer fields and using a String adapter for the title. fromJson collects fields
 * into nullable locals in any order and skips unknown keys. It builds the model only when all
 * three fields were seen. No field has a default, so no reflective constructor or bit mask is
 * needed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RankingSelectModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RankingSelectModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data_type", "rank_id", "rank_title")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "dataType")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rankTitle")

    override fun fromJson(reader: JsonReader): RankingSelectModel {
        // Null here means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var dataType: Int? = null
        var rankId: Int? = null
        var rankTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull, which differs from an absent
                    // key; an absent key reaches missingProperty below.
                    dataType = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dataType",
                        "data_type",
                        reader
                    )
                }
                1 -> {
                    rankId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rankId",
                        "rank_id",
                        reader
                    )
                }
                2 -> {
                    rankTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rankTitle", "rank_title", reader
                    )
                }
                -1 -> {
                    // selectName returns -1 for unknown names, and skipping both the name and the
                    // value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty, and the keys are checked in parameter order, so
        // the first missing one in that order is reported.
        return RankingSelectModel(
            dataType = dataType ?: throw missingProperty("dataType", "data_type", reader),
            rankId = rankId ?: throw missingProperty("rankId", "rank_id", reader),
            rankTitle = rankTitle ?: throw missingProperty("rankTitle", "rank_title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RankingSelectModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_title")
        stringAdapter.toJson(writer, value.rankTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingSelectModel)"
}
