/*
 * Converts GoogleDnsModel to and from JSON using the same single-pass scheme as the AnswerModel
 * adapter, but over nine keys. fromJson reads each known key into a local through its typed
 * adapter and hands list elements to whatever adapter Moshi supplies for AnswerModel. It clears
 * one mask0 bit per key read. After the object closes, a mask of 0xfffffe00 selects the normal
 * constructor; otherwise the cached synthetic default constructor receives the values plus the
 * mask, so missing keys take the data class defaults. toJson writes all nine keys in option order.
 */
package com.elritix.common.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class GoogleDnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDnsModel>() {
    /**
     * Each name's position is both the selectName index handled below and the mask bit it clears,
     * from Status as bit 0 through Comment as bit 8 (0x100).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Status",
            "TC",
            "RD",
            "RA",
            "AD",
            "CD",
            "Question",
            "Answer",
            "Comment"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "tc")

    /**
     * Question and Answer share this adapter. MutableList::class.java is java.util.List, so the
     * requested type is List<AnswerModel>.
     */
    private val listOfAnswerModelAdapter: JsonAdapter<List<AnswerModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AnswerModel::class.java
            ), emptySet(), "question"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    @Volatile
    private var constructorRef: Constructor<GoogleDnsModel>? = null

    override fun fromJson(reader: JsonReader): GoogleDnsModel {
        var status: Int? = 0
        var truncated: Boolean? = false
        var recursionDesired: Boolean? = false
        var recursionAvailable: Boolean? = false
        var authenticatedData: Boolean? = false
        var checkingDisabled: Boolean? = false
        // These null placeholders never reach the result for a missing key: their mask bits stay
        // set, so emptyList() and "" are used instead, while the 0 and false placeholders above
        // already equal their defaults.
        var question: List<AnswerModel>? = null
        var answer: List<AnswerModel>? = null
        var comment: String? = null
        // Starts with every bit set, so any bit still set after the loop marks an absent key. A
        // repeated key only overwrites the local and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped together with their whole value, nested
                    // arrays and objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with an exception instead of falling back
                    // to the default.
                    status = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("status", "Status", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    truncated = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("tc", "TC", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    recursionDesired = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("rd", "RD", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    recursionAvailable = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("ra", "RA", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    authenticatedData = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("ad", "AD", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    checkingDisabled = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("cd", "CD", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // An empty array still counts as present: it clears bit 6 and yields an empty
                    // list, which equals the default.
                    question = listOfAnswerModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("question", "Question", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    answer = listOfAnswerModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("answer", "Answer", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    comment = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("comment", "Comment", reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffe00 only when all nine low bits are cleared, so none of the casts
        // below can meet an unread value.
        return if (mask0 == 0xfffffe00.toInt()) {
            GoogleDnsModel(
                status = status!!,
                tc = truncated!!,
                rd = recursionDesired!!,
                ra = recursionAvailable!!,
                ad = authenticatedData!!,
                cd = checkingDisabled!!,
                question = question as List<AnswerModel>,
                answer = answer as List<AnswerModel>,
                comment = comment as String
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the nine fields
            // with lists erased to java.util.List, then the int mask and the
            // DefaultConstructorMarker. The lookup result is cached in the volatile field.
            val localConstructor: Constructor<GoogleDnsModel> = this.constructorRef
                ?: GoogleDnsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    MutableList::class.java, MutableList::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"Status":0,"Answer":[]} leaves mask0 = 0xffffff7e, with bits 1 to 6 and
            // bit 8 still set. The five flags therefore become false, question becomes emptyList()
            // and comment becomes "".
            localConstructor.newInstance(
                status, truncated, recursionDesired, recursionAvailable, authenticatedData,
                checkingDisabled, question, answer, comment, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GoogleDnsModel?) {
        // A null value fails immediately; callers that need nullable output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are always written, so defaults such as an empty Comment or empty lists
        // appear in the output.
        writer.beginObject()
        writer.name("Status")
        intAdapter.toJson(writer, value.status)
        writer.name("TC")
        booleanAdapter.toJson(writer, value.tc)
        writer.name("RD")
        booleanAdapter.toJson(writer, value.rd)
        writer.name("RA")
        booleanAdapter.toJson(writer, value.ra)
        writer.name("AD")
        booleanAdapter.toJson(writer, value.ad)
        writer.name("CD")
        booleanAdapter.toJson(writer, value.cd)
        writer.name("Question")
        listOfAnswerModelAdapter.toJson(writer, value.question)
        writer.name("Answer")
        listOfAnswerModelAdapter.toJson(writer, value.answer)
        writer.name("Comment")
        stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoogleDnsModel)"
}
