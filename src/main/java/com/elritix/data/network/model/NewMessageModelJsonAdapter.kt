/*
 * Converts NewMessageModel to and from a JSON object with ten snake_case keys. fromJson accepts
 * keys in any order and skips unknown ones. It passes each value to one of three shared Moshi
 * adapters and clears one mask bit per key seen. If all ten bits end up cleared it calls the plain
 * constructor; otherwise it passes the mask to a reflective defaults constructor that is cached
 * after its first lookup. toJson writes all ten keys in declaration order, so keys that were
 * absent on input come out with their default values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class NewMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewMessageModel>() {
    /**
     * The position of each name here is the index selectName returns, and index n is also the mask
     * bit that its branch clears.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "content",
        "status_code",
        "platform",
        "add_time",
        "type",
        "status",
        "event_id",
        "group_id"
    )
    /**
     * One adapter per type serves every property of that type, so id, platform, type and status
     * all go through this Int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "addTime")

    @Volatile
    private var constructorRef: Constructor<NewMessageModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewMessageModel)"

    override fun fromJson(reader: JsonReader): NewMessageModel? {
        // Each bit still set marks a parameter that was absent and takes its default value.
        var localMask = -1
        reader.beginObject()
        // Primitive-backed locals start at zero and strings start at null; either placeholder is
        // harmless, because a set mask bit makes the defaults constructor ignore that argument.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var platform: Int? = 0
        var addTime: Long? = 0L
        var type: Int? = 0
        var status: Int? = 0
        var eventId: String? = null
        var groupId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) throw MoshiUtil.unexpectedNull("id", "id", reader)
                    // -2 is every bit except bit 0, so this marks "id" as present; later branches
                    // clear their own bit the same way, e.g. -513 clears bit 9 for group_id.
                    localMask = localMask and -2
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error for every property, even though an absent
                    // key would take the default.
                    if (title == null) throw MoshiUtil.unexpectedNull("title", "title", reader)
                    localMask = localMask and -3
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) throw MoshiUtil.unexpectedNull("content", "content", reader)
                    localMask = localMask and -5
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                    if (statusCode == null) throw MoshiUtil.unexpectedNull("statusCode", "status_code", reader)
                    localMask = localMask and -9
                }
                4 -> {
                    platform = intAdapter.fromJson(reader)
                    if (platform == null) throw MoshiUtil.unexpectedNull("platform", "platform", reader)
                    localMask = localMask and -17
                }
                5 -> {
                    addTime = longAdapter.fromJson(reader)
                    if (addTime == null) throw MoshiUtil.unexpectedNull("addTime", "add_time", reader)
                    localMask = localMask and -33
                }
                6 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) throw MoshiUtil.unexpectedNull("type", "type", reader)
                    localMask = localMask and -65
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) throw MoshiUtil.unexpectedNull("status", "status", reader)
                    localMask = localMask and -129
                }
                8 -> {
                    eventId = stringAdapter.fromJson(reader)
                    if (eventId == null) throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    localMask = localMask and -257
                }
                9 -> {
                    groupId = stringAdapter.fromJson(reader)
                    if (groupId == null) throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
                    localMask = localMask and -513
                }
            }
        }
        reader.endObject()
        // -1024 has every bit above bit 9 set and bits 0 to 9 clear, which holds only when all ten
        // keys were read. For example, JSON with only id and title leaves -1 and -2 and -3 = -4,
        // so it goes to the reflective path.
        if (localMask == -1024) return NewMessageModel(
            id = id!!,
            title = title as String,
            content = content as String,
            statusCode = statusCode as String,
            platform = platform!!,
            addTime = addTime!!,
            type = type!!,
            status = status!!,
            eventId = eventId as String,
            groupId = groupId as String
        )
        // Some values are missing, so use the synthetic constructor that fills in defaults.
        val localConstructor = constructorRef ?: NewMessageModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing Int is the mask that tells the constructor which of the ten values to
        // replace with defaults, and the final null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            title,
            content,
            statusCode,
            platform,
            addTime,
            type,
            status,
            eventId,
            groupId,
            localMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewMessageModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("add_time")
        longAdapter.toJson(writer, value.addTime)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }
}
