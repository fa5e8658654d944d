/*
 * Converts the JSON object with keys "reply" and "user_feed" to and from FeedDetailModel, handing
 * each nested object to the adapter Moshi supplies for its type. fromJson tracks which keys
 * appeared in a bitmask and picks the plain or the reflective constructor from it. toJson always
 * writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException
import java.lang.reflect.Constructor

class FeedDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedDetailModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("reply", "user_feed")

    /**
     * Declared nullable, so a JSON null for "reply" is accepted as null rather than throwing, as
     * the non-null fields of the other adapters do.
     */
    private val nullableFeedDetailReplyModelAdapter: JsonAdapter<FeedDetailReplyModel?> =
        moshi.adapter(
            FeedDetailReplyModel::class.java,
            emptySet(), "reply"
        )

    private val nullableUserFeedModelAdapter: JsonAdapter<UserFeedModel?> =
        moshi.adapter(
            UserFeedModel::class.java,
            emptySet(), "userFeed"
        )

    @Volatile
    private var constructorRef: Constructor<FeedDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailModel)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeedDetailModel {
        var replyValue: FeedDetailReplyModel? = null
        var userFeedValue: UserFeedModel? = null
        // Bit 1 clears when "reply" is read and bit 2 when "user_feed" is read, even if the value
        // read was null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    replyValue = nullableFeedDetailReplyModelAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userFeedValue = nullableUserFeedModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means every property was read, so the primary constructor can be used.
        if (mask == -4) {
            return FeedDetailModel(
                reply = replyValue,
                userFeed = userFeedValue
            )
        } else {
            // Taken when a key was absent; for example, only "reply" present gives mask -2. Both
            // defaults are null, so the result is the same as a JSON null for the missing key.
            val localConstructor: Constructor<FeedDetailModel> =
                this.constructorRef ?: FeedDetailModel::class.java.getDeclaredConstructor(
                    FeedDetailReplyModel::class.java,
                    UserFeedModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(replyValue, userFeedValue, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeedDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        // Null properties are passed to the writer as null values, and whether they appear in the
        // output depends on the writer's null-serialization setting.
        nullableFeedDetailReplyModelAdapter.toJson(writer, value.reply)
        writer.name("user_feed")
        nullableUserFeedModelAdapter.toJson(writer, value.userFeed)
        writer.endObject()
    }
}
