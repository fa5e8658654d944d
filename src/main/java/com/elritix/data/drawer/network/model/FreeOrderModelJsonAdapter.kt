/*
 * Converts between a FreeOrderModel and a three-key JSON object, handing each value to a nested
 * Moshi adapter fetched once when this adapter is built. fromJson collects the keys in any order
 * into nullable locals and skips unknown ones. After the closing brace it requires all three.
 * toJson writes them back in a fixed order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FreeOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_list", "event_info", "recommend_books")
    /**
     * Built from a parameterized List type, so Moshi reads and writes each element through
     * whatever adapter it holds for FreeOrderChapterModel.
     */
    private val listOfFreeOrderChapterModelAdapter: JsonAdapter<List<FreeOrderChapterModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, FreeOrderChapterModel::class.java), emptySet(), "chapterList")
    private val eventInfoModelAdapter: JsonAdapter<EventInfoModel> = moshi.adapter(EventInfoModel::class.java, emptySet(), "eventInfo")
    private val recommendBookModelsAdapter: JsonAdapter<RecommendBookModels> = moshi.adapter(RecommendBookModels::class.java, emptySet(), "recommendBooks")

    override fun fromJson(reader: JsonReader): FreeOrderModel {
        var chapterList: List<FreeOrderChapterModel>? = null
        var eventInfo: EventInfoModel? = null
        var recommendBooks: RecommendBookModels? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only a JSON null is rejected here; an empty array is accepted, so chapterList
                // can be empty but never null.
                0 -> chapterList = listOfFreeOrderChapterModelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapterList", "chapter_list", reader)
                1 -> eventInfo = eventInfoModelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("eventInfo", "event_info", reader)
                2 -> recommendBooks = recommendBookModelsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("recommendBooks", "recommend_books", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name, so
                    // extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so if event_info and recommend_books are
        // both absent, only eventInfo is reported.
        return FreeOrderModel(
                chapterList = chapterList ?: throw missingProperty("chapterList", "chapter_list", reader),
                eventInfo = eventInfo ?: throw missingProperty("eventInfo", "event_info", reader),
                recommendBooks = recommendBooks ?: throw missingProperty("recommendBooks", "recommend_books", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreeOrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_list")
        listOfFreeOrderChapterModelAdapter.toJson(writer, value_.chapterList)
        writer.name("event_info")
        eventInfoModelAdapter.toJson(writer, value_.eventInfo)
        writer.name("recommend_books")
        recommendBookModelsAdapter.toJson(writer, value_.recommendBooks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreeOrderModel)"
}
