/*
 * Converts RankingTabModel to and from JSON with Moshi using three delegate adapters: one String
 * adapter shared by both icon URLs and the title, a list adapter for the RankingSelectModel items,
 * and an Int adapter for the type id. fromJson gathers values into nullable locals as keys arrive
 * in any order. It then constructs the model, throwing for any missing or null field, since none
 * has a default. toJson writes the five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RankingTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabModel>() {
    /**
     * Index order here decides the when branches: 0 is icon_url, 1 is icon_url_active, 2 is item,
     * 3 is rank_type_id and 4 is rank_type_title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon_url",
        "icon_url_active",
        "item",
        "rank_type_id",
        "rank_type_title"
    )
    /**
     * The same instance also serves iconUrlActive and rankTypeTitle, even though it is labelled
     * with iconUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")
    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankingSelectModel::class.java
            ), emptySet(), "list"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rankTypeId")

    override fun fromJson(reader: JsonReader): RankingTabModel {
        // All locals start null, meaning unseen, and a repeated key overwrites the previous value.
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        var rankTypeId: Int? = null
        var rankTypeTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "iconUrl",
                        "icon_url",
                        reader
                    )
                }
                1 -> {
                    iconUrlActive = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "iconUrlActive",
                        "icon_url_active",
                        reader
                    )
                }
                2 -> {
                    // The JSON key is "item" while the property is list, so both names are passed
                    // for the error message.
                    list = listOfRankingSelectModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "list",
                        "item",
                        reader
                    )
                }
                3 -> {
                    rankTypeId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rankTypeId",
                        "rank_type_id",
                        reader
                    )
                }
                4 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rankTypeTitle", "rank_type_title", reader
                    )
                }
                -1 -> {
                    // Keys outside the five options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body missing only "item" passes both icon checks and then throws
        // missingProperty naming list and item.
        return RankingTabModel(
                iconUrl = iconUrl ?: throw missingProperty("iconUrl", "icon_url", reader),
                iconUrlActive = iconUrlActive ?: throw missingProperty(
                    "iconUrlActive",
                    "icon_url_active",
                    reader
                ),
                list = list ?: throw missingProperty("list", "item", reader),
                rankTypeId = rankTypeId ?: throw missingProperty(
                    "rankTypeId",
                    "rank_type_id",
                    reader
                ),
                rankTypeTitle = rankTypeTitle ?: throw missingProperty(
                    "rankTypeTitle", "rank_type_title", reader
                )
        )
    }

    /**
     * A null value throws here; the message points callers who need nulls to nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: RankingTabModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        // Writes the list under "item", the key fromJson reads, so the output can be read back.
        writer.name("item")
        listOfRankingSelectModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_id")
        intAdapter.toJson(writer, value.rankTypeId)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingTabModel)"
}
