/*
 * Reads and writes a JSON object with three keys, each decoded by one shared ReaderWelfareModel
 * adapter, into a ReaderWelfareCenterModel. fromJson holds the three values in locals while
 * walking the object's names, then builds the model once the object ends; toJson writes the same
 * three keys in a fixed order. Unlike the other adapters here, a missing key is an error, not a
 * fallback to a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReaderWelfareCenterModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReaderWelfareCenterModel>() {
    /**
     * The position of each name is the index selectName returns, so 0, 1 and 2 pick the three
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_center",
        "similar_book_pupop",
        "ads_tips_popup"
    )
    /**
     * One adapter serves all three keys, since each holds the same nested shape.
     */
    private val readerWelfareModelAdapter: JsonAdapter<ReaderWelfareModel> =
        moshi.adapter(ReaderWelfareModel::class.java, emptySet(), "welfareCenter")

    override fun fromJson(reader: JsonReader): ReaderWelfareCenterModel {
        var welfareCenter: ReaderWelfareModel? = null
        var similarBookPupop: ReaderWelfareModel? = null
        var adsTipsPopup: ReaderWelfareModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws at once; if a key repeats, the last
                // value read wins.
                0 -> welfareCenter = readerWelfareModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("welfareCenter", "welfare_center", reader)
                1 -> similarBookPupop = readerWelfareModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("similarBookPupop", "similar_book_pupop", reader)
                2 -> adsTipsPopup = readerWelfareModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adsTipsPopup", "ads_tips_popup", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and the build throws for the first
        // missing one in this order.
        return ReaderWelfareCenterModel(
            welfareCenter = welfareCenter ?: throw Util.missingProperty("welfareCenter", "welfare_center", reader),
            similarBookPupop = similarBookPupop ?: throw Util.missingProperty("similarBookPupop", "similar_book_pupop", reader),
            adsTipsPopup = adsTipsPopup ?: throw Util.missingProperty("adsTipsPopup", "ads_tips_popup", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReaderWelfareCenterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("welfare_center")
        readerWelfareModelAdapter.toJson(writer, value.welfareCenter)
        writer.name("similar_book_pupop")
        readerWelfareModelAdapter.toJson(writer, value.similarBookPupop)
        writer.name("ads_tips_popup")
        readerWelfareModelAdapter.toJson(writer, value.adsTipsPopup)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReaderWelfareCenterModel)"
}
