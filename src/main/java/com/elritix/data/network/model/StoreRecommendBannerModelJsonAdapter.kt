/*
 * Reads and writes StoreRecommendBannerModel as JSON with Moshi through nine string keys, from id
 * through group_id. fromJson walks the object once, storing each recognised value in its local and
 * clearing that property's bit in a nine-bit mask. A complete object goes straight to the plain
 * constructor; a partial one goes, with the mask, to a defaults constructor found by reflection,
 * so absent properties become empty strings. That constructor is cached in a volatile field after
 * the first partial object, and toJson writes all nine keys in the same order as the options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

/**
 * [JsonAdapter] for [StoreRecommendBannerModel].
 */
internal class StoreRecommendBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendBannerModel>() {

    /**
     * Order matters: selectName returns the key's index here, and index 0 to 8 clears mask bit 0x1
     * to 0x100 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "data_type",
        "title",
        "desc",
        "app_link",
        "img",
        "pop_position",
        "event_id",
        "group_id",
    )

    /**
     * One String adapter serves all nine properties; the name given is that of the first.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
        // All locals start null; since every parameter is a String object, null can reach the
        // defaults constructor for an absent key, where the set bit makes it use the empty-string
        // default.
        var _id: String? = null
        var _dataType: String? = null
        var _title: String? = null
        var _desc: String? = null
        var _appLink: String? = null
        var _img: String? = null
        var _popPosition: String? = null
        var _eventId: String? = null
        var _groupId: String? = null
        // A bit still set marks a property that was absent and takes its default value.
        var mask0 = -1

        // Fails unless the next token opens an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws an error naming both property and key; a repeated key
                    // overwrites the earlier value and clears the same bit again.
                    _id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _dataType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataType", "data_type", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    _appLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _img = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _popPosition = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    _eventId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // The ninth and last bit; a tenth property would need 0x200 and a new
                    // full-object constant.
                    _groupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A full object clears the nine low bits, so mask0 ends as ~0x1FF = -512. Example: an
        // object missing only pop_position leaves -512 | 0x40 = -448, so the reflective path runs
        // and popPosition becomes empty.
        reader.endObject()
        // Every property was read, so no defaults are needed.
        if (mask0 == -512) {
            return StoreRecommendBannerModel(
                id = _id as String,
                dataType = _dataType as String,
                title = _title as String,
                desc = _desc as String,
                appLink = _appLink as String,
                img = _img as String,
                popPosition = _popPosition as String,
                eventId = _eventId as String,
                groupId = _groupId as String,
            )
        }
        // Nine Strings, then the int mask and the marker, in the model's declared order; adding or
        // reordering a property means changing options, bits, the -512 check and this list
        // together, or lookup throws NoSuchMethodException. Two threads may both look it up;
        // either result works.
        val localConstructor: Constructor<StoreRecommendBannerModel> = this.constructorRef
            ?: StoreRecommendBannerModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the same order as the parameter types above; the mask tells the
        // constructor which of them to replace with defaults.
        return localConstructor.newInstance(
            _id,
            _dataType,
            _title,
            _desc,
            _appLink,
            _img,
            _popPosition,
            _eventId,
            _groupId,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreRecommendBannerModel?) {
        // Null input is refused; callers wanting null support wrap the adapter with nullSafe().
        val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        // Every key is written even when empty, so a written object reads back through the
        // plain-constructor path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("data_type")
        stringAdapter.toJson(writer, value.dataType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreRecommendBannerModel)"
}
