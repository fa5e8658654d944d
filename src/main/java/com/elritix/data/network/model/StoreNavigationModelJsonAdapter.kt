/*
 * Reads and writes StoreNavigationModel as JSON with Moshi through five string keys: title, url,
 * icon, app_link and action. fromJson keeps each value in a local and clears that property's mask
 * bit as it reads. A complete object goes to the plain constructor; a partial one goes, with the
 * mask, to a defaults constructor found by reflection, so absent properties become empty strings.
 * The constructor is cached in a volatile field after the first partial object, and toJson always
 * writes all five keys.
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
 * [JsonAdapter] for [StoreNavigationModel].
 */
internal class StoreNavigationModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreNavigationModel>() {

    /**
     * The index selectName returns here decides the mask bit: 0 clears 0x1, up to 4 clearing 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "url",
        "icon",
        "app_link",
        "action",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<StoreNavigationModel>? = null

    override fun fromJson(reader: JsonReader): StoreNavigationModel {
        // Every parameter is a String, so null can stand in for an absent key; the set mask bit
        // makes the constructor use the empty-string default.
        var _title: String? = null
        var _url: String? = null
        var _icon: String? = null
        var _appLink: String? = null
        var _action: String? = null
        // A bit still set marks a property that was absent and takes its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws an error naming both property and key; an unknown key is
                    // skipped with its value.
                    _title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _appLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    _action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A full object clears the five low bits, leaving -32. Example:
        // {"title":"Home","action":"open"} leaves -1 & ~0x1 & ~0x10 = -18, so url, icon and
        // appLink become empty.
        reader.endObject()
        // Every property was read, so no defaults are needed.
        if (mask0 == -32) {
            return StoreNavigationModel(
                title = _title as String,
                url = _url as String,
                icon = _icon as String,
                appLink = _appLink as String,
                action = _action as String,
            )
        }
        // Five Strings, then the int mask and the marker, in the model's declared order; changing
        // the model means changing options, bits, the -32 check and this list together, or lookup
        // throws NoSuchMethodException.
        val localConstructor: Constructor<StoreNavigationModel> = this.constructorRef
            ?: StoreNavigationModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            _title,
            _url,
            _icon,
            _appLink,
            _action,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreNavigationModel?) {
        // Null input is refused; callers wanting null support wrap the adapter with nullSafe().
        val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        // Every key is written even when its value is an empty default, so a written object reads
        // back complete.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreNavigationModel)"
}
