/*
 * Converts CommentModel to and from JSON, with one index per key shared by reading and writing.
 * Reading sorts primitive values into three typed arrays through slot maps, keeps the chapter,
 * reply list and book apart, and builds the model with one positional constructor call after the
 * object ends. Writing walks the properties in key order and picks an adapter by runtime type,
 * falling back to the key index for the three object properties.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CommentModel. A key that is missing keeps the property's default; a JSON null
 * is refused for the non-null properties.
 */
class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {
    /**
     * The index in this list ties together the when branches, NAMES, the slot maps and toJson's
     * values list, so a key added or moved here must be moved in all of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment_id", "comment_type", "comment_target", "comment_top", "comment_good", "comment_parent_id",
        "user_id", "comment_title", "comment_content", "comment_timeseconds", "comment_time", "sender",
        "vote_num", "is_vote", "user_nick", "user_avatar", "is_vip", "is_author", "chapter", "reply_list",
        "discount_vip", "book", "user_vip_level", "user_vip_type"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commentId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentTitle")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVip")
    private val chapterAdapter: JsonAdapter<CommentChapterModel?> =
        moshi.adapter(CommentChapterModel::class.java, emptySet(), "chapter")
    /**
     * Each element of reply_list goes back through a CommentModel adapter, so replies can hold
     * replies of their own.
     */
    private val replyAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(), "replay")
    private val bookAdapter: JsonAdapter<CommentBookModel?> =
        moshi.adapter(CommentBookModel::class.java, emptySet(), "commentBook")

    override fun toString(): String = "GeneratedJsonAdapter(CommentModel)"

    override fun fromJson(reader: JsonReader): CommentModel {
        // The thirteen int, five string and three boolean slots start at zero, empty and false,
        // matching CommentModel's defaults. That is what an absent key keeps, so a changed default
        // there needs a change here.
        val ints = IntArray(13)
        val strings = Array(5) { "" }
        val flags = BooleanArray(3)
        var chapter: CommentChapterModel? = null
        var replay: List<CommentModel>? = null
        var book: CommentBookModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // For an unknown key selectName returns -1 without consuming the name, so both the
            // name and its value are skipped; a repeated key overwrites its earlier slot.
            when (index) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Example: comment_timeseconds is option 9, INT_SLOTS maps 9 to 7, and ints[7]
                // becomes commentTimeSeconds.
                0, 1, 2, 3, 4, 5, 6, 9, 11, 12, 13, 22, 23 -> ints[INT_SLOTS.getValue(index)] =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(NAMES[index], options.strings()[index], reader)
                7, 8, 10, 14, 15 -> strings[STRING_SLOTS.getValue(index)] =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(NAMES[index], options.strings()[index], reader)
                16, 17, 20 -> flags[FLAG_SLOTS.getValue(index)] =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(NAMES[index], options.strings()[index], reader)
                18 -> chapter = chapterAdapter.fromJson(reader)
                19 -> replay = replyAdapter.fromJson(reader)
                21 -> book = bookAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so each slot index must line up with CommentModel's
        // parameter order.
        return CommentModel(
            ints[0], ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], strings[0], strings[1], ints[7],
            strings[2], ints[8], ints[9], ints[10], strings[3], strings[4], flags[0], flags[1], chapter, replay,
            flags[2], book, ints[11], ints[12]
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val v = value_
        val values = listOf<Any?>(
            v.commentId, v.type, v.target, v.top, v.good, v.parentId, v.userId, v.commentTitle, v.commentContent,
            v.commentTimeSeconds, v.commentTime, v.sender, v.voteNum, v.isVote, v.userNick, v.userAvatar, v.isVip,
            v.isAuthor, v.chapter, v.replay, v.discountVip, v.commentBook, v.userVipLevel, v.userVipType
        )
        writer.beginObject()
        values.forEachIndexed { index, value ->
            writer.name(options.strings()[index])
            // Ints, strings and booleans are matched by type. A null chapter, reply list or book
            // matches none of these, so those three fall through to dispatch by key index, and any
            // index other than 18 or 19 is treated as book.
            when (value) {
                is Int -> intAdapter.toJson(writer, value)
                is String -> stringAdapter.toJson(writer, value)
                is Boolean -> booleanAdapter.toJson(writer, value)
                else -> when (index) {
                    18 -> chapterAdapter.toJson(writer, value as CommentChapterModel?)
                    19 -> replyAdapter.toJson(writer, value as List<CommentModel>?)
                    else -> bookAdapter.toJson(writer, value as CommentBookModel?)
                }
            }
        }
        writer.endObject()
    }

    private companion object {
        val NAMES = listOf(
            "commentId", "type", "target", "top", "good", "parentId", "userId", "commentTitle", "commentContent",
            "commentTimeSeconds", "commentTime", "sender", "voteNum", "isVote", "userNick", "userAvatar", "isVip",
            "isAuthor", "chapter", "replay", "discountVip", "commentBook", "userVipLevel", "userVipType"
        )
        /**
         * Maps an option index to its array slot; getValue throws for a missing index, so every
         * index named in a when branch needs an entry.
         */
        val INT_SLOTS = mapOf(0 to 0, 1 to 1, 2 to 2, 3 to 3, 4 to 4, 5 to 5, 6 to 6, 9 to 7, 11 to 8, 12 to 9, 13 to 10, 22 to 11, 23 to 12)
        val STRING_SLOTS = mapOf(7 to 0, 8 to 1, 10 to 2, 14 to 3, 15 to 4)
        val FLAG_SLOTS = mapOf(16 to 0, 17 to 1, 20 to 2)
    }
}
