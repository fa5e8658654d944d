/*
 * Converts the five-key admin reply JSON object to and from FeedDetailReplyModel with Moshi. One
 * string adapter serves all three string keys, and separate adapters handle the seconds value and
 * the image list. fromJson reads the keys in any order, rejects null values and records which keys
 * appeared in a bitmask. It builds the model directly when all five appeared, or through a cached
 * reflective constructor otherwise. toJson writes all five keys in the order listed in options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException
import java.lang.reflect.Constructor

class FeedDetailReplyModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedDetailReplyModel>() {

    /**
     * Positions here are the branch numbers in fromJson, so reordering or inserting a name must be
     * matched there and in the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adm_name", "adm_content",
        "adm_ctime", "adm_timeseconds", "reply_feed_images"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "admName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "replyTimeSeconds")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "replyImages"
        )

    @Volatile
    private var constructorRef: Constructor<FeedDetailReplyModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailReplyModel)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeedDetailReplyModel {
        var admNameValue: String? = null
        var admContentValue: String? = null
        var admCtimeValue: String? = null
        // Begins at 0L because the reflective constructor takes a primitive long here and would
        // reject null when the key is absent.
        var replyTimeSecondsValue: Long? = 0L
        var replyImagesValue: List<String>? = null
        // Bits 1, 2, 4, 8 and 16 map to the five keys in options order. Any bit still set after
        // the loop tells the constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their whole value,
                    // whether nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    admNameValue = stringAdapter.fromJson(reader)
                    // A JSON null throws rather than taking the empty-string default; only an
                    // absent key gets the default.
                    if (admNameValue == null) {
                        throw MoshiUtil.unexpectedNull("admName", "adm_name", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    admContentValue = stringAdapter.fromJson(reader)
                    if (admContentValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "admContent",
                            "adm_content", reader
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    admCtimeValue = stringAdapter.fromJson(reader)
                    if (admCtimeValue == null) {
                        throw MoshiUtil.unexpectedNull("admCtime", "adm_ctime", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    replyTimeSecondsValue = longAdapter.fromJson(reader)
                    if (replyTimeSecondsValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "replyTimeSeconds",
                            "adm_timeseconds", reader
                        )
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    replyImagesValue = listOfStringAdapter.fromJson(reader)
                    if (replyImagesValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "replyImages",
                            "reply_feed_images", reader
                        )
                    }
                    // 0x10 is bit 4, the fifth key, so clearing bits 0 through 4 from -1 leaves
                    // -32.
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 means every property was read, so the primary constructor can be used.
        if (mask == -32) {
            return FeedDetailReplyModel(
                admName = admNameValue!!,
                admContent = admContentValue!!,
                admCtime = admCtimeValue!!,
                replyTimeSeconds = replyTimeSecondsValue!!,
                replyImages = replyImagesValue!!
            )
        } else {
            // For example, only "adm_name" and "adm_timeseconds" present gives -1 with bits 1 and
            // 8 cleared, which is -10. admContent and admCtime then become empty strings and
            // replyImages an empty list.
            val localConstructor: Constructor<FeedDetailReplyModel> =
                this.constructorRef ?: FeedDetailReplyModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                admNameValue,
                admContentValue,
                admCtimeValue,
                replyTimeSecondsValue,
                replyImagesValue,
                mask,
                null
            )
        }
    }

    /**
     * Unlike fromJson, this has no fallback path: every property is written, so defaults such as
     * empty strings come out as explicit values.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeedDetailReplyModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adm_name")
        stringAdapter.toJson(writer, value.admName)
        writer.name("adm_content")
        stringAdapter.toJson(writer, value.admContent)
        writer.name("adm_ctime")
        stringAdapter.toJson(writer, value.admCtime)
        writer.name("adm_timeseconds")
        longAdapter.toJson(writer, value.replyTimeSeconds)
        writer.name("reply_feed_images")
        listOfStringAdapter.toJson(writer, value.replyImages)
        writer.endObject()
    }
}
