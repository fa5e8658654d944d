/*
 * Reads and writes BadgeItemModel as a JSON object with the keys show, message, multiparty and
 * unread_num via Moshi. fromJson walks the object and decodes each known key with a Boolean,
 * String or Int adapter; one Boolean adapter serves both flags. It clears one mask bit per key
 * found. When every key was seen it calls the constructor directly; otherwise it hands the mask to
 * Kotlin's default-argument constructor so missing properties get their defaults. toJson always
 * writes all four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BadgeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BadgeItemModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("show", "message", "multiparty", "unread_num")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "unreadNum")

    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        var show: Boolean? = false
        var message: String? = null
        var multiparty: Boolean? = false
        var unreadNum: Int? = 0
        // Bits 1, 2, 4 and 8 stand for the four keys in options order; all start set, meaning not
        // yet seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = booleanAdapter.fromJson(reader)
                    // A null result from the adapter is raised as a missing-property error naming
                    // both the property and the JSON key instead of being kept.
                    if (show == null) throw MoshiUtil.missingProperty("show", "show", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) throw MoshiUtil.missingProperty("message", "message", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    multiparty = booleanAdapter.fromJson(reader)
                    if (multiparty == null) throw MoshiUtil.missingProperty("multiparty", "multiparty", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader)
                    if (unreadNum == null) throw MoshiUtil.missingProperty("unreadNum", "unread_num", reader)
                    mask0 = mask0 and 8.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, which means all four keys were present.
        if (mask0 == -16) {
            return BadgeItemModel(
                show = show!!,
                message = message!!,
                multiparty = multiparty!!,
                unreadNum = unreadNum!!)
        } else {
            // Example: {"show":true} leaves mask -2, so bits 2, 4 and 8 tell the synthetic
            // constructor to use the defaults for message, multiparty and unreadNum, while show
            // comes from the JSON; the reflective constructor is looked up once and then cached.
            val ctor = constructorRef ?: BadgeItemModel::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java, Boolean::class.java, Int::class.java, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }
            return ctor.newInstance(show, message, multiparty, unreadNum, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BadgeItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value_.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value_.unreadNum)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BadgeItemModel").append(')')
    }
}
