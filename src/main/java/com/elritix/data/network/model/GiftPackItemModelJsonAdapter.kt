/*
 * Converts GiftPackItemModel to and from JSON with Moshi for five keys: day, id, num and prize_id
 * as Ints, and icon as a String. fromJson clears one mask bit per key read. When all five keys
 * arrived it uses the primary constructor; otherwise it uses the cached default-argument
 * constructor, so absent keys keep the data class defaults. toJson emits all five keys in
 * declaration order, and unknown input keys are skipped.
 */
package com.elritix.data.network.model

import android.support.v4.media.session.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class GiftPackItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPackItemModel>() {
    /**
     * Filled on the first incomplete object and reused afterwards; volatile so the value is
     * visible between threads.
     */
    @Volatile
    private var constructorRef: Constructor<GiftPackItemModel>? = null
    /**
     * Positions 0 to 4 here correspond to mask bits 0x01 through 0x10, which fromJson clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("day", "icon", "id", "num", "prize_id")
    /**
     * One Int adapter handles day, id, num and prize_id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "day")
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): GiftPackItemModel {
        // a cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        var day: Int? = b_2.c(reader, "reader", 0)
        var icon: String? = null
        var id: Int? = 0
        var num: Int? = 0
        var prizeId: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well keeps the next hasNext and selectName calls
                    // correct.
                    reader.skipValue()
                }
                0 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null)
                        // A key that is present but null throws; it does not count as missing.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("day", "day", reader)
                    else day = i
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    val i = stringAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("icon", "icon", reader)
                    else icon = i
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    else id = i
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("num", "num", reader)
                    else num = i
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("prizeId", "prize_id", reader)
                    else prizeId = i
                    // prize_id clears bit 0x10, the highest of the five tracked bits.
                    mask = mask and 0x00000010.inv()

                }
            }

        }
        reader.endObject()

        // 0xffffffe0 is -1 with the five low bits cleared, so every property was read.
        return if (mask == 0xffffffe0.toInt()) {
            GiftPackItemModel(
                day!!,
                icon!!,
                id!!,
                num!!,
                prizeId!!
            )
        } else {
            // Example: with only day and prize_id present, mask is 0xffffffee. Bits 0x02, 0x04 and
            // 0x08 remain set, so icon becomes an empty string and id and num become zero. The
            // lookup lists the five property types, then the mask int, then the marker type.
            val constructorRef =
                this.constructorRef
                    ?: GiftPackItemModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            constructorRef.newInstance(
                day, icon, id, num, prizeId, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GiftPackItemModel?) {
        // Null input throws; nullSafe() is required to write JSON null.
        val value_ = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value_.day)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GiftPackItemModel)"
}
