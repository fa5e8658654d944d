/*
 * Reads and writes CouponPopupInfoModel as a JSON object with five keys. fromJson records which
 * keys appeared in a bit mask and calls the primary constructor only when all five are present.
 * Otherwise it calls the reflected Kotlin default-argument constructor, which fills missing
 * properties with their declared defaults: empty strings, or 0 for endTime. That constructor is
 * cached in constructorRef and reused by later calls, and toJson writes all five keys in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CouponPopupInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<CouponPopupInfoModel>? = null

    /**
     * The index order here, title 0 through action 4, must match the when branches and mask bits
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "prize_desc", "prize_end_time", "action_name", "action")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "endTime")

    override fun toString(): String = "GeneratedJsonAdapter(CouponPopupInfoModel)"

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        // Strings start as null and the time as 0, but these are only placeholders. A missing key
        // keeps its mask bit set, and the constructor then substitutes the default.
        var title: String? = null
        var prizeDesc: String? = null
        var prizeEndTime: Long? = 0L
        var actionName: String? = null
        var action: String? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; its name and value are skipped, so unrelated
            // fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // An explicit null is an error, not a request for the default. The message
                        // names the property and the JSON key, which differ for desc, endTime and
                        // buttonText.
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    prizeDesc = stringAdapter.fromJson(reader)
                    if (prizeDesc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "prize_desc", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    prizeEndTime = longAdapter.fromJson(reader)
                    if (prizeEndTime == null) {
                        throw MoshiUtil.unexpectedNull("endTime", "prize_end_time", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    actionName = stringAdapter.fromJson(reader)
                    if (actionName == null) {
                        throw MoshiUtil.unexpectedNull("buttonText", "action_name", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw MoshiUtil.unexpectedNull("action", "action", reader)
                    }
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 of -1 leaves -32, so this branch needs every key. Example: with
        // prize_end_time absent, bit 2 stays set, the mask is -28 and the reflective path gives
        // endTime its default of 0.
        return if (mask == -32) {
            CouponPopupInfoModel(
                title as String, prizeDesc as String, prizeEndTime!!,
                actionName as String, action as String
            )
        } else {
            // The parameters are the five property types, then the Int mask and the
            // DefaultConstructorMarker that Kotlin adds to its default-argument constructor.
            val localConstructor: Constructor<CouponPopupInfoModel> =
                this.constructorRef ?: CouponPopupInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                title, prizeDesc, prizeEndTime, actionName, action, mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CouponPopupInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("prize_end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
