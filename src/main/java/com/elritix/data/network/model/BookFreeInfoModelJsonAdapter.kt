/*
 * Converts BookFreeInfoModel to and from a JSON object with the keys free_status, end_time,
 * remain_time and prompt, using Moshi adapters for Int, Long and String. fromJson reads the
 * object's names once and stores each recognized value in a local. It records which keys arrived
 * in a bit mask. It then calls the plain constructor when all four keys came, and a cached
 * reflective constructor that fills defaults otherwise. toJson always writes all four keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BookFreeInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookFreeInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null

    /**
     * selectName returns the position of the key in this list, so this order fixes the case
     * numbers 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("free_status", "end_time", "remain_time", "prompt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "freeStatus"
    )

    /**
     * One Long adapter serves both end_time and remain_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "endTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "prompt"
    )

    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        var freeStatus: Int = 0
        var endTime = 0L
        var remainTime = 0L
        var prompt: String? = null
        // Each property that was read clears its bit; the rest take their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    freeStatus =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("freeStatus", "free_status", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    remainTime =
                        longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("remainTime", "remain_time", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    prompt = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prompt", "prompt", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4 and 8 from -1 leaves -16, so this branch runs only when every key
        // was read. If only free_status and prompt arrive, the mask is -10, and its still-set bits
        // 2 and 4 tell the synthetic constructor to use defaults for endTime and remainTime.
        if (mask0 == -16) {
            return BookFreeInfoModel(freeStatus,
                endTime,
                remainTime,
                prompt as String
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<BookFreeInfoModel> = this.constructorRef
                ?: BookFreeInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the synthetic constructor. Absent
            // keys are passed as their initial placeholders, and the mask decides which of them
            // the constructor replaces.
            return localConstructor.newInstance(
                freeStatus,
                endTime,
                remainTime,
                prompt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookFreeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("free_status")
        intAdapter.toJson(writer, value.freeStatus)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("remain_time")
        longAdapter.toJson(writer, value.remainTime)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookFreeInfoModel)"
}
