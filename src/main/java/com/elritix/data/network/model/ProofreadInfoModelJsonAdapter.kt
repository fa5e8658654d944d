/*
 * Converts ProofreadInfoModel to and from a JSON object with nine keys, using Long, Int and String
 * adapters. fromJson reads keys in any order, stores each value in a local and clears that key's
 * bit in a mask. If all nine appeared it calls the normal constructor; otherwise it hands the
 * values and mask to Kotlin's defaults constructor, which it finds by reflection once and caches
 * in constructorRef. toJson writes all nine keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

class ProofreadInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProofreadInfoModel>() {
    /**
     * Each name's position is the index selectName returns and also the mask bit cleared for it:
     * create_time is bit 0, vote_num is bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("create_time", "id", "is_vote",
            "proofread_content", "status", "user_avatar", "user_id", "user_nick", "vote_num")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "proofreadContent")

    /**
     * Volatile so the cached constructor is visible across threads; concurrent first calls may
     * each look it up, which only repeats equal work.
     */
    @Volatile
    private var constructorRef: Constructor<ProofreadInfoModel>? = null

    override fun fromJson(reader: JsonReader): ProofreadInfoModel {
        // Primitive locals start at 0 and strings at null only as placeholders; when a key is
        // absent its bit stays set and the defaults constructor replaces the placeholder with the
        // model's default.
        var createTime = 0L
        var id = 0
        var isVote = 0
        var proofreadContent: String? = null
        var status = 0
        var userAvatar: String? = null
        var userId = 0
        var userNick: String? = null
        var voteNum = 0
        // -1 has all 32 bits set, marking every property as still missing; bits above 8 are never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
                            "create_time", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    isVote = intAdapter.fromJson(reader) ?: throw unexpectedNull("isVote", "is_vote",
                            reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    proofreadContent = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("proofreadContent", "proofread_content", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                            reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userAvatar",
                            "user_avatar", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
                            reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userNick",
                            "user_nick", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    voteNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("voteNum",
                            "vote_num", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 means bits 0 through 8 are all cleared, so every string local is non-null and
        // the assertions hold. Example: a body with only id and user_nick ends with mask
        // 0xFFFFFF7D. The other seven bits stay set, so createTime becomes 0L and proofreadContent
        // an empty string, with the rest likewise taken from the model's defaults.
        return if (mask0 == 0xFFFFFE00.toInt()) {
            ProofreadInfoModel(
                createTime = createTime,
                id = id,
                isVote = isVote,
                proofreadContent = proofreadContent!!,
                status = status,
                userAvatar = userAvatar!!,
                userId = userId,
                userNick = userNick!!,
                voteNum = voteNum
            )
        } else {
            // Some properties were absent: let the synthetic defaults constructor fill them in.
            val localConstructor: Constructor<ProofreadInfoModel> = this.constructorRef ?:
                ProofreadInfoModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the constructor lookup above: the nine values, then the
            // mask, then null for the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                createTime,
                id,
                isVote,
                proofreadContent,
                status,
                userAvatar,
                userId,
                userNick,
                voteNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProofreadInfoModel?) {
        // A null model throws IllegalArgumentException rather than writing JSON null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Every property is written, even when it equals its default, so the output always carries
        // all nine keys.
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_vote")
        intAdapter.toJson(writer, value_.isVote)
        writer.name("proofread_content")
        stringAdapter.toJson(writer, value_.proofreadContent)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("vote_num")
        intAdapter.toJson(writer, value_.voteNum)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { 
            append("GeneratedJsonAdapter(").append("ProofreadInfoModel").append(')') }
}
