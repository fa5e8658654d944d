/*
 * Converts CheckNewBookModel to and from a JSON object of seven keys, mapping new_book_limit_time
 * to time and the other snake-case keys to camel-case properties. fromJson reads keys in any order
 * and clears bit n of mask0 for the key at options index n. Once the object ends, it calls the
 * primary constructor when all seven keys were present. Otherwise it calls the default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes every key in the
 * order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {
    /**
     * Order here fixes both the selectName branch numbers and the mask0 bit for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book", "new_book_limit_time",
        "vote_number", "fuzzy_vote_number", "reward_num", "fuzzy_reward_num", "book_month_ticket")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isNewBook")

    /**
     * time is read as a Long, so a limit value beyond the Int range still parses.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "voteNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fuzzyVoteNumber")

    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        var isNewBook: Boolean = false
        var time: Long = 0L
        var voteNumber: Int = 0
        var fuzzyVoteNumber: String? = null
        var rewardNum: Int = 0
        var fuzzyRewardNum: String? = null
        var bookMonthTicket: String? = null
        // All bits start set; any bit still set after the loop marks a property whose declared
        // default will be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val isNewBook_ = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isNewBook",
                        "is_new_book", reader)
                    isNewBook = isNewBook_
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val time_ = longAdapter.fromJson(reader) ?: throw unexpectedNull("time",
                        "new_book_limit_time", reader)
                    time = time_
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val voteNumber_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("voteNumber",
                        "vote_number", reader)
                    voteNumber = voteNumber_
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // The fuzzy counts arrive as strings; a JSON null still throws, so null never
                    // replaces the "0" default.
                    fuzzyVoteNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fuzzyVoteNumber", "fuzzy_vote_number", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    val rewardNum_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("rewardNum",
                        "reward_num", reader)
                    rewardNum = rewardNum_
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fuzzyRewardNum", "fuzzy_reward_num", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    bookMonthTicket = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookMonthTicket", "book_month_ticket", reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so they never change
                    // mask0.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven fields were present, so the primary constructor can be used.
        if (mask0 == 0xffffff80.toInt()) {
            return CheckNewBookModel(
                isNewBook = isNewBook,
                time = time,
                voteNumber = voteNumber,
                fuzzyVoteNumber = fuzzyVoteNumber as String,
                rewardNum = rewardNum,
                fuzzyRewardNum = fuzzyRewardNum as String,
                bookMonthTicket = bookMonthTicket as String
            )
        } else {
            // Example: {"is_new_book":true,"vote_number":5} clears bits 0 and 2, giving mask0 =
            // 0xfffffffa; bits 1, 3, 4, 5 and 6 stay set, so time becomes 0L, rewardNum 0 and the
            // three string properties "0", taken from CheckNewBookModel's defaults.
            val localConstructor: Constructor<CheckNewBookModel> =
                constructorRef ?:
                    CheckNewBookModel::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // mask0 fills the constructor's Int mask parameter, and the trailing null fills the
            // DefaultConstructorMarker parameter.
            return localConstructor.newInstance(isNewBook, time, voteNumber, fuzzyVoteNumber,
                    rewardNum, fuzzyRewardNum, bookMonthTicket, mask0, null)
        }
    }

    /**
     * Every property is written, defaults included, so reading this output back always takes the
     * primary-constructor path; a null model throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        longAdapter.toJson(writer, value_.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value_.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value_.bookMonthTicket)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CheckNewBookModel").append(')')
    }
}
