/*
 * Converts VipPreemptInfoModel to and from JSON with Moshi over three keys, current_time and
 * user_reg_time as Long and start_chapter_ratio as Int. fromJson tracks the keys it read in a bit
 * mask and chooses between the primary constructor and a reflected, cached defaults constructor.
 * toJson emits the keys in options order, passing each later key's name into the call that handles
 * the value before it.
 */
package com.elritix.data.network.model

import androidx.appcompat.widget.h_2
import androidx.appcompat.widget.p_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class VipPreemptInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<VipPreemptInfoModel>() {

    /**
     * Indices 0 to 2 follow this order and select both the when branch and the mask bit, 1, 2 or
     * 4.
     */
    private val options = JsonReader.Options.of(
        "current_time",
        "user_reg_time",
        "start_chapter_ratio"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "currentTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startChapterRatio")

    @Volatile
    private var constructorRef: Constructor<VipPreemptInfoModel>? = null

    override fun fromJson(reader: JsonReader): VipPreemptInfoModel {
        // Zero placeholders; for an absent key the constructor's own default replaces them.
        var currentTime = 0L
        var userRegTime = 0L
        var startChapterRatio = 0
        // One bit per field; a bit is cleared once its field has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any of the three keys throws; unknown keys are skipped and a
            // repeated key keeps its later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    currentTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "currentTime",
                        "current_time",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    userRegTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userRegTime",
                        "user_reg_time",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    startChapterRatio = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "startChapterRatio",
                        "start_chapter_ratio",
                        reader
                    )
                    mask = mask and 4.inv()
                }

            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, so all three keys were read.
        if (mask == -8) {
            return VipPreemptInfoModel(
                currentTime = currentTime,
                userRegTime = userRegTime,
                startChapterRatio = startChapterRatio
            )
        }
        // Some fields were absent: the defaults constructor fills them in.
        val localConstructor = constructorRef ?: VipPreemptInfoModel::class.java.getDeclaredConstructor(
            Long::class.java,
            Long::class.java,
            Int::class.java,
            Int::class.java,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: with start_chapter_ratio missing, mask stays -4 with bit 4 set, so the
        // constructor uses its default for startChapterRatio and keeps both times as read.
        return localConstructor.newInstance(currentTime, userRegTime, startChapterRatio, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VipPreemptInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_time")
        // No writer.name call precedes the user_reg_time or start_chapter_ratio values; each key
        // name is passed as the last argument here instead.
        h_2.g(value.currentTime, longAdapter, writer, "user_reg_time")
        h_2.g(value.userRegTime, longAdapter, writer, "start_chapter_ratio")
        p_2.i(value.startChapterRatio, intAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipPreemptInfoModel)"
}
