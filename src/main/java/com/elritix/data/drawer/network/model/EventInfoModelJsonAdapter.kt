/*
 * Reads and writes EventInfoModel as a JSON object with the keys event_id, event_name, banner_img
 * and deep_link. fromJson matches keys by index, rejects explicit nulls, skips unknown keys and
 * records the fields it saw in a bit mask. If all four fields appear, it calls the normal
 * constructor; otherwise it uses a reflected default-argument constructor, so the missing fields
 * take the model's defaults. toJson always writes all four keys.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as a_2
import java.lang.reflect.Constructor
import java.util.Objects

class EventInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfoModel>() {
    /**
     * selectName returns indices 0 to 3 in this order, so the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id", "event_name", "banner_img",
        "deep_link"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "eventId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "eventName"
    )

    /**
     * The reflected constructor is looked up once and cached here, and volatile makes the cached
     * value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EventInfoModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventInfoModel)"
    }

    override fun fromJson(reader: JsonReader): EventInfoModel {
        // Each cleared bit marks a property read from the JSON.
        var i = -1
        var eventId: Int? = 0
        var eventName: String? = null
        var bannerImg: String? = null
        var deepLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventId = intAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw a_2.unexpectedNull("eventId", "event_id", reader)
                    }
                    // -0x2 is ~1, which clears bit 0 for eventId; the other branches clear bits 1,
                    // 2 and 3 with ~2, ~4 and ~8.
                    i = i and -0x2
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                    if (eventName == null) {
                        throw a_2.unexpectedNull("eventName", "event_name", reader)
                    }
                    i = i and -0x3
                }
                2 -> {
                    bannerImg = stringAdapter.fromJson(reader)
                    if (bannerImg == null) {
                        throw a_2.unexpectedNull(
                            "bannerImg",
                            "banner_img", reader
                        )
                    }
                    i = i and -0x5
                }
                3 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw a_2.unexpectedNull(
                            "deepLink",
                            "deep_link", reader
                        )
                    }
                    i = i and -0x9
                }
                -1 -> {
                    // An unknown key, for which selectName gives -1, is dropped together with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x10 is -1 with the low four bits cleared, which means every key was present. For
        // example, if only event_id and deep_link appear, -1 & -2 & -9 = -10; bits 1 and 2 stay
        // set, so eventName and bannerImg fall back to their defaults.
        if (i == -0x10) {
            return EventInfoModel(eventId!!, eventName as String, bannerImg as String, deepLink as String)
        }
        // Kotlin's default-argument constructor takes the four values plus an int mask and a
        // marker parameter.
        val constructorRef = this.constructorRef
            ?: EventInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                a_2.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
        // i is passed as the mask and null as the marker, and each set bit makes that parameter
        // take its default.
        return constructorRef.newInstance(
            eventId, eventName, bannerImg, deepLink,
            i, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventInfoModel?) {
        // A null value ends in an exception instead of being written as JSON null.
        val value = Objects.requireNonNull(
            value_!!,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(
            writer,
            value.eventId
        )
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("banner_img")
        stringAdapter.toJson(writer, value.bannerImg)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }
}
