/*
 * Converts UserFeedModel to and from a JSON object of twelve keys, with one delegate adapter per
 * property type. fromJson reads keys in any order and matches each by its index in options. It
 * rejects a JSON null for any key and clears that key's bit in a mask. If all twelve keys were
 * seen, the primary constructor receives the decoded values. Otherwise a cached, reflected
 * constructor that takes the mask builds the object, so each absent key gets its declared default.
 * toJson writes all twelve keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.util.Objects

@Suppress("unused")
class UserFeedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFeedModel>() {
    /**
     * Position in this list is the branch number in fromJson and the mask bit cleared for that
     * key, e.g. "feed_images" is 9 and bit 0x200; the order also matches the constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "feed_id",
        "user_id",
        "user_nick",
        "user_avatar",
        "feed_content",
        "feed_pubtime",
        "feed_timeseconds",
        "feed_type",
        "feed_type_content",
        "feed_images",
        "reply_num",
        "has_new_reply"
    )

    /**
     * Adapters are shared by type: intAdapter serves feedId, userId, feedType and replyNum, and
     * stringAdapter serves all five string properties; the last argument names just one property
     * of each.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "feedId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userNick")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "feedTimeSeconds")

    /**
     * Types.newParameterizedType builds List<String>, so Moshi resolves an adapter for that
     * element type instead of a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "feedImages"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasNewReply")

    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserFeedModel)"

    override fun fromJson(reader: JsonReader): UserFeedModel {
        // These starting values never end up in the result. An absent primitive keeps its
        // placeholder 0 or false, and an absent object stays null. The mask constructor then
        // replaces each with the declared default because its bit is still set.
        var feedId: Int? = 0
        var userId: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long? = 0L
        var feedType: Int? = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int? = 0
        var hasNewReply: Boolean? = false
        // Bit n stays set until key n is read, and all twelve low bits cleared gives -4096; e.g.
        // with only feed_id and feed_type present the mask is -1 and not 0x81, i.e. -130, so the
        // other ten parameters take defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped first,
                    // then its value with whatever nesting it has.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws the exception built by unexpectedNull, naming both the
                    // property and the key, instead of falling back to the default; every branch
                    // below does the same.
                    feedId =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedId",
                            "feed_id",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    userId =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "userId",
                            "user_id",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    userNick =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "userNick",
                            "user_nick",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    userAvatar =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "userAvatar",
                            "user_avatar",
                            reader
                        )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    feedContent =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedContent",
                            "feed_content",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    feedPubtime =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedPubtime",
                            "feed_pubtime",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    feedTimeSeconds =
                        longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedTimeSeconds",
                            "feed_timeseconds",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    feedType =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedType",
                            "feed_type",
                            reader
                        )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    feedTypeContent =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedTypeContent",
                            "feed_type_content",
                            reader
                        )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    // An explicit null list is rejected like the scalars, while an empty array is
                    // accepted and clears bit 0x200.
                    feedImages =
                        listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "feedImages",
                            "feed_images",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    replyNum =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "replyNum",
                            "reply_num",
                            reader
                        )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    hasNewReply =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "hasNewReply",
                            "has_new_reply",
                            reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve properties were present, so the primary constructor can be used
        return if (mask0 == -4096) {
            // The !! assertions hold because every branch throws on null and -4096 means every
            // branch ran at least once.
            UserFeedModel(
                feedId = feedId!!,
                userId = userId!!,
                userNick = userNick!!,
                userAvatar = userAvatar!!,
                feedContent = feedContent!!,
                feedPubtime = feedPubtime!!,
                feedTimeSeconds = feedTimeSeconds!!,
                feedType = feedType!!,
                feedTypeContent = feedTypeContent!!,
                feedImages = feedImages!!,
                replyNum = replyNum!!,
                hasNewReply = hasNewReply!!
            )
        } else {
            // Parameter types must follow UserFeedModel's property order exactly, using
            // Integer.TYPE, Long.TYPE and Boolean.TYPE for primitives and an erased List, then the
            // int mask and the marker Kotlin adds for default arguments. Changing a property's
            // type or order means updating this list, options and the bit values together.
            val localConstructor: Constructor<UserFeedModel> =
                this.constructorRef ?: UserFeedModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Primitives are boxed for the reflective call, the trailing null fills the marker
            // slot, and the mask tells the constructor which passed values to ignore.
            localConstructor.newInstance(
                feedId,
                userId,
                userNick,
                userAvatar,
                feedContent,
                feedPubtime,
                feedTimeSeconds,
                feedType,
                feedTypeContent,
                feedImages,
                replyNum,
                hasNewReply,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserFeedModel?
    ) {
        // A null value throws a NullPointerException with this message before anything is written,
        // so value!! below cannot fail.
        Objects.requireNonNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // All twelve keys are written every time through the same delegates that read them, so
        // reading this output back sees every key and takes the primary-constructor path.
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, value!!.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, value.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, value.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, value.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, value.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, value.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, value.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, value.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, value.hasNewReply)
        writer.endObject()
    }
}
