/*
 * Converts BookTopicModel to and from JSON with Moshi. Reading walks the object once, matching
 * keys by their position in a fixed name table, keeping decoded values in locals and clearing one
 * mask bit per key seen; unknown keys are skipped. If every key was seen, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor through reflection with the
 * mask, so absent properties take their declared defaults. Writing always emits all ten keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookTopicModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookTopicModel>() {

    /**
     * Position in this list is the index selectName returns, and the when branches and mask bits
     * below use that same position, so adding or moving a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "topic_name",
        "short_name",
        "intro",
        "add_time",
        "add_timeseconds",
        "topic_cover",
        "book_num",
        "read_num",
        "user_num"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "topicName"
    )

    @Volatile
    private var constructorRef: Constructor<BookTopicModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookTopicModel)"
    override fun fromJson(reader: JsonReader): BookTopicModel {
        var result0 = 0
        var arg1: String? = null
        var arg2: String? = null
        var arg3: String? = null
        var arg4: String? = null
        var arg5 = 0
        var arg6: String? = null
        var arg7 = 0
        var arg8 = 0
        var arg9 = 0
        // Starts with all bits set; key i clears bit i, so the low ten bits record which keys
        // never appeared. Example: reading only id and intro clears bits 0 and 3, leaving
        // 0xfffffff6.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again, so its last value wins and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default;
                    // only an absent key gets the default.
                    result0 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // Clears bit 0; branches 1 through 9 clear bits 1 through 9 the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    arg1 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "topicName",
                        "topic_name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    arg2 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "shortName",
                        "short_name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    arg3 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "intro",
                        "intro",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    arg4 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "addTime",
                        "add_time",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    arg5 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "addTimeSeconds",
                        "add_timeseconds",
                        reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    arg6 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "topicCover",
                        "topic_cover",
                        reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    arg7 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookNum",
                        "book_num",
                        reader
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    arg8 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "readNum",
                        "read_num",
                        reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    arg9 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userNum",
                        "user_num",
                        reader
                    )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with exactly the low ten bits cleared, so every key appeared and each
        // string local already holds a decoded non-null value before the !! assertions.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BookTopicModel(result0, arg1!!, arg2!!, arg3!!, arg4!!, arg5, arg6!!, arg7, arg8, arg9)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: BookTopicModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask follows the ten property values; its set bits make the defaults constructor
            // substitute defaults for absent keys, ignoring the null or 0 passed in their place,
            // and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                result0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8,
                arg9,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws, and wrapping this adapter with nullSafe() is how nulls get written.
     * Every key is written each time, in the same order as options, even when a value equals its
     * default.
     */
    override fun toJson(writer: JsonWriter, value_: BookTopicModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("topic_name")
        stringAdapter.toJson(writer, value_.topicName)
        writer.name("short_name")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("add_time")
        stringAdapter.toJson(writer, value_.addTime)
        writer.name("add_timeseconds")
        intAdapter.toJson(writer, value_.addTimeSeconds)
        writer.name("topic_cover")
        stringAdapter.toJson(writer, value_.topicCover)
        writer.name("book_num")
        intAdapter.toJson(writer, value_.bookNum)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("user_num")
        intAdapter.toJson(writer, value_.userNum)
        writer.endObject()
    }
}
