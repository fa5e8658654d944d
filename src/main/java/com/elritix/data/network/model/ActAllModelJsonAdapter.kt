/*
 * Converts ActAllModel to and from a JSON object with ten snake_case keys. fromJson walks the
 * object once and routes each recognised key, by its index in options, to one of three shared
 * adapters for Int, String and Long. It stores the value in a local and clears bit 2^index in
 * mask. After the object closes, the mask picks the direct constructor when all ten keys were
 * present, or else the reflective Kotlin defaults constructor cached in constructorRef. toJson
 * writes every field back under its JSON key in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ActAllModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllModel>() {

    /**
     * Order matters: each key's position here is the value selectName returns and decides the bit
     * cleared for it, so event_id is bit 1 and img is bit 512.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id",
        "event_name",
        "event_desc",
        "active_time",
        "expiry_time",
        "event_status",
        "fire_status",
        "is_need_login",
        "url",
        "img"
    )

    /**
     * One Int adapter serves eventId, eventStatus, fireStatus and isNeedLogin, and the String
     * adapter below serves eventName, eventDesc, url and image.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "eventId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventName")
    /**
     * Shared by activeTime and expiryTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "activeTime"
        )

    /**
     * Stays null until the first object with a missing key; concurrent first calls may each do the
     * lookup, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    override fun fromJson(reader: JsonReader): ActAllModel {
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var activeTime: Long? = 0L
        var expiryTime: Long? = 0L
        var eventStatus: Int? = 0
        var fireStatus: Int? = 0
        // 0 is only a placeholder: when is_need_login is absent, bit 128 stays set and the
        // defaults constructor replaces it with the declared default 1.
        var isNeedLogin: Int? = 0
        var url: String? = null
        var image: String? = null

        // Example: an object with only event_id and url clears bits 1 and 256, giving -258. That
        // is not -1024, so the reflective path runs.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each branch throws through unexpectedNull when the value is a JSON null, so
                    // an explicit null never falls back to a default. A repeated key is read again
                    // and its later value wins.
                    eventId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("eventName", "event_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("eventDesc", "event_desc", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    activeTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("activeTime", "active_time", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    eventStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("eventStatus", "event_status", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    fireStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("fireStatus", "fire_status", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    isNeedLogin = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isNeedLogin", "is_need_login", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("image", "img", reader)
                    mask = mask and 512.inv()
                }
                else -> {
                }
            }
        }

        reader.endObject()

        // A set bit in mask marks a field that was absent and takes its default value
        val result = if (mask == -1024)
            // Reached only when all ten bits are cleared (-1 & ~1023 = -1024). Otherwise the else
            // branch looks up the constructor taking the ten field types, an int mask and the
            // marker type, caches it, and calls it with the mask and null as the marker.
            ActAllModel(
                eventId = eventId!!,
                eventName = eventName as String,
                eventDesc = eventDesc as String,
                activeTime = activeTime!!,
                expiryTime = expiryTime!!,
                eventStatus = eventStatus!!,
                fireStatus = fireStatus!!,
                isNeedLogin = isNeedLogin!!,
                url = url as String,
                image = image as String
            )
        else
            (constructorRef ?: ActAllModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(
                eventId,
                eventName,
                eventDesc,
                activeTime,
                expiryTime,
                eventStatus,
                fireStatus,
                isNeedLogin,
                url,
                image,
                mask,
                null
            )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ActAllModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {

            // All ten keys are always written in the same order as options, including fields that
            // hold their defaults.
            writer.beginObject()
            writer.name("event_id")
            intAdapter.toJson(writer, value.eventId)
            writer.name("event_name")
            stringAdapter.toJson(writer, value.eventName)
            writer.name("event_desc")
            stringAdapter.toJson(writer, value.eventDesc)
            writer.name("active_time")
            longAdapter.toJson(writer, value.activeTime)
            writer.name("expiry_time")
            longAdapter.toJson(writer, value.expiryTime)
            writer.name("event_status")
            intAdapter.toJson(writer, value.eventStatus)
            writer.name("fire_status")
            intAdapter.toJson(writer, value.fireStatus)
            writer.name("is_need_login")
            intAdapter.toJson(writer, value.isNeedLogin)
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.name("img")
            stringAdapter.toJson(writer, value.image)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActAllModel)"
}
