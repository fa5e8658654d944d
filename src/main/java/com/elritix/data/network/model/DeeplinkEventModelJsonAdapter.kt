/*
 * Reads and writes DeeplinkEventModel with Moshi while keeping the Kotlin default values of all
 * five fields. fromJson records in a bitmask which keys it saw. When all five arrive it calls the
 * normal constructor. Otherwise it calls Kotlin's defaults constructor through reflection, which
 * fills in the default for every bit still set. That reflective constructor is looked up once and
 * then cached in a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class DeeplinkEventModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeeplinkEventModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_image",
        "event_name",
        "event_type",
        "ndl_event_id",
        "receive_status"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventImage")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "eventType")

    /**
     * The constructor is cached lazily; if two threads race, both look up the same constructor, so
     * either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<DeeplinkEventModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeeplinkEventModel)"

    override fun fromJson(reader: JsonReader): DeeplinkEventModel {
        var eventImage: String? = null
        var eventName: String? = null
        // The int locals start at 0, not null, because the reflective call passes them to
        // primitive int parameters, where a null would make newInstance throw.
        var eventType: Int? = 0
        var ndlEventId: Int? = 0
        var receiveStatus: Int? = 0
        // Bit i of mask stays set while option i is unseen; starting at -1 sets all 32 bits.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventImage = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "eventImage",
                        "event_image", reader
                    )
                    // Clearing a field's bit tells the defaults constructor to keep the parsed
                    // value instead of the default.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "eventName",
                        "event_name", reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    eventType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "eventType",
                        "event_type", reader
                    )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    ndlEventId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "ndlEventId",
                        "ndl_event_id", reader
                    )
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    receiveStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "receiveStatus",
                        "receive_status", reader
                    )
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // With all five bits cleared the mask is 0xFFFFFFE0, the complement of 0x1F, so every
        // local holds a parsed value and the casts cannot fail.
        return if (mask == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DeeplinkEventModel(
                eventImage = eventImage as String,
                eventName = eventName as String,
                eventType = eventType!!,
                ndlEventId = ndlEventId!!,
                receiveStatus = receiveStatus!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeeplinkEventModel> =
                this.constructorRef
                    ?: DeeplinkEventModel::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For example, input with only event_name and event_type clears bits 1 and 2, giving
            // mask 0xFFFFFFF9. Bits 0, 3 and 4 stay set, so eventImage becomes "", ndlEventId 0
            // and receiveStatus 0. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                eventImage, eventName, eventType, ndlEventId,
                receiveStatus, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeeplinkEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are written out too, so the output always carries all five keys.
        writer.beginObject()
        writer.name("event_image")
        stringAdapter.toJson(writer, value_.eventImage)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_type")
        intAdapter.toJson(writer, value_.eventType)
        writer.name("ndl_event_id")
        intAdapter.toJson(writer, value_.ndlEventId)
        writer.name("receive_status")
        intAdapter.toJson(writer, value_.receiveStatus)
        writer.endObject()
    }
}
