/*
 * Reads and writes ChannelModel as a JSON object keyed app_link, channel_id, channel_name and img.
 * fromJson matches keys through options, decodes each with the shared String or Int adapter, and
 * tracks in mask which keys appeared. A complete object goes straight to the primary constructor.
 * A partial one goes through a cached default-argument constructor, so the missing fields become
 * the defaults ChannelModel declares. toJson always writes all four keys in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils

class ChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelModel>() {

    /**
     * The list order must match both the when branches and the constructor's parameter order,
     * because the index picks the mask bit and the bit picks the parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "app_link",
        "channel_id",
        "channel_name",
        "img"
    )

    /**
     * This one adapter decodes app_link, channel_name and img.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "appLink"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "channelId"
    )

    /**
     * Looked up by reflection only the first time a partial object is read, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelModel)"

    override fun fromJson(reader: JsonReader): ChannelModel {
        var mask = -1
        var appLink: String? = null
        var channelId: Int? = 0
        var channelName: String? = null
        var img: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and the later value replaces the earlier one;
            // clearing the same bit twice has no further effect.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any key throws, even though the property has a default.
                    appLink = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("appLink", "app_link", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    channelId = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("channelId", "channel_id", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("channelName", "channel_name", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    img = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("img", "img", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so no defaults are needed
        return if (mask == 0xFFFFFFF0.toInt()) {
            // Reached only with the four low bits cleared (0xFFFFFFF0), so every local holds a
            // decoded non-null value.
            ChannelModel(
                appLink = appLink as String,
                channelId = channelId!!,
                channelName = channelName as String,
                img = img as String
            )
        } else {
            // The types after img are the Int mask and the marker that Kotlin's synthetic
            // constructor expects.
            val localConstructor: Constructor<ChannelModel> = constructorRef ?: ChannelModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // {"channel_id": 7} leaves mask at 0xFFFFFFFD, so appLink, channelName and img come
            // out as the declared empty strings while channelId is 7.
            localConstructor.newInstance(
                appLink,
                channelId,
                channelName,
                img,
                mask, // DefaultConstructorMask
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChannelModel?) {
        // Null is refused instead of being written; a nullSafe() wrapper is needed to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }
}
