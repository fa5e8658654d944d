/*
 * Converts between JSON objects keyed event_id, event_name, event_desc and event_img and
 * InviteEventDataModel. fromJson accepts the keys in any order and records in a bit mask which
 * ones it read. It builds the object directly when all four were read. Otherwise it uses a cached
 * reflective constructor that fills in defaults for the keys that were absent. The options table,
 * both value adapters and the cached constructor belong to the adapter instance and are shared by
 * every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class InviteEventDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<InviteEventDataModel>() {

    /**
     * selectName returns the index of a key in this list, so the when branches below must keep the
     * same order as these keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("event_id", "event_name", "event_desc", "event_img")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "eventId"
    )

    /**
     * Shared by all three String properties, not only eventName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "eventName"
    )

    @Volatile
    private var constructorRef: Constructor<InviteEventDataModel>? = null

    override fun fromJson(reader: JsonReader): InviteEventDataModel {
        // Each cleared bit marks a property read from JSON; the rest take their defaults.
        var mask0 = -1
        // These are only placeholders: when a property's mask bit is still set, the constructor
        // uses that property's default instead of the value passed here.
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var eventImg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "eventId",
                            "event_id", reader
                        )
                    // A JSON null for a key that is present throws instead of falling back to the
                    // default. A repeated key overwrites the earlier value and clears the same bit
                    // again.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "eventName",
                            "event_name", reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "eventDesc",
                            "event_desc", reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    eventImg = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "eventImg",
                            "event_img", reader
                        )
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has the low four bits cleared, meaning every key was read, so the !!
        // assertions cannot fail. Example: if only event_id and event_name were read, -1 & ~1 & ~2
        // = 0xfffffffc, which takes the reflective branch.
        return if (mask0 == 0xfffffff0.toInt()) {
            InviteEventDataModel(
                eventId = eventId!!,
                eventName = eventName!!,
                eventDesc = eventDesc!!,
                eventImg = eventImg!!
            )
        } else {
            val localConstructor = constructorRef ?: InviteEventDataModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Each bit still set in mask0 tells the constructor to replace that argument with its
            // default. In the example above, eventDesc and eventImg arrive as null and get their
            // defaults.
            localConstructor.newInstance(
                eventId,
                eventName,
                eventDesc,
                eventImg,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: InviteEventDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("event_desc")
        stringAdapter.toJson(writer, value.eventDesc)
        writer.name("event_img")
        stringAdapter.toJson(writer, value.eventImg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InviteEventDataModel)"
}
