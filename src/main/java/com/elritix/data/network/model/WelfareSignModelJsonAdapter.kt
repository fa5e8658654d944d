/*
 * Converts WelfareSignModel to and from a JSON object with five keys: a list of
 * WelfareSignListModel objects and four strings. fromJson reads the keys in any order into locals
 * and marks each one that arrived in a bit mask. It then builds the model with the plain
 * constructor when all five arrived, or otherwise with a cached reflective default-argument
 * constructor. toJson writes all five keys in a fixed order, so its output reads back through the
 * full path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class WelfareSignModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignModel>() {

    /**
     * Indices 0 (list) through 4 (today_date) returned by selectName match bits 0 through 4 of
     * mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "background_url", "today_premium",
            "tomorrow_premium", "today_date")

    /**
     * Moshi builds this adapter from the parameterized List<WelfareSignListModel> type, so each
     * element is decoded by whatever adapter that Moshi instance holds for WelfareSignListModel.
     */
    private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WelfareSignListModel::class.java),
            emptySet(), "welfareSignList")

    /**
     * Shared by all four String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bgCover")

    @Volatile
    private var constructorRef: Constructor<WelfareSignModel>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("WelfareSignModel").append(')')
        }

    override fun fromJson(reader: JsonReader): WelfareSignModel {
        // All locals start null, which the reflective call accepts because none of these
        // constructor parameters is primitive; any bit still set makes the constructor use the
        // default instead.
        var welfareSignList: List<WelfareSignListModel>? = null
        var bgCover: String? = null
        var todayPremium: String? = null
        var tomorrowPremium: String? = null
        var todayDate: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a present key, including list, throws through
                    // MoshiUtil.missingProperty rather than falling back to a default.
                    welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader) ?:
                            throw MoshiUtil.missingProperty("welfareSignList", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bgCover = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "bgCover", "background_url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    todayPremium = stringAdapter.fromJson(reader) ?:
                            throw MoshiUtil.missingProperty("todayPremium", "today_premium", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tomorrowPremium = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty(
                        "tomorrowPremium", "tomorrow_premium", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    todayDate = stringAdapter.fromJson(reader) ?:
                            throw MoshiUtil.missingProperty("todayDate", "today_date", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0-4 cleared, meaning all five keys were read.
        return if (mask0 == 0xffffffe0.toInt()) {
            WelfareSignModel(
                welfareSignList = welfareSignList as List<WelfareSignListModel>,
                bgCover = bgCover as String,
                todayPremium = todayPremium as String,
                tomorrowPremium = tomorrowPremium as String,
                todayDate = todayDate as String
            )
        } else {
            // Example: JSON holding only list leaves mask0 = 0xfffffffe, so bits 1-4 stay set and
            // bgCover, todayPremium, tomorrowPremium and todayDate get their "" defaults from
            // WelfareSignModel; the lookup matches List, four Strings, the mask Int and the
            // marker.
            val localConstructor: Constructor<WelfareSignModel> = constructorRef ?:
                    WelfareSignModel::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                welfareSignList,
                bgCover,
                todayPremium,
                tomorrowPremium,
                todayDate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfWelfareSignListModelAdapter.toJson(writer, value.welfareSignList)
        writer.name("background_url")
        stringAdapter.toJson(writer, value.bgCover)
        writer.name("today_premium")
        stringAdapter.toJson(writer, value.todayPremium)
        writer.name("tomorrow_premium")
        stringAdapter.toJson(writer, value.tomorrowPremium)
        writer.name("today_date")
        stringAdapter.toJson(writer, value.todayDate)
        writer.endObject()
    }
}
