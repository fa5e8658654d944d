/*
 * Converts between TopTagModel and JSON objects with the keys app_link and tag_name through Moshi.
 * fromJson reads both keys with one shared String adapter and records which keys it saw in a
 * two-bit mask. It builds the object directly when both keys arrived, or through the
 * default-arguments constructor when either is missing. toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class TopTagModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopTagModel>() {

    @Volatile
    private var constructorRef: Constructor<TopTagModel>? = null

    /**
     * Index 0 is app_link and index 1 is tag_name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_link", "tag_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appLink"
    )

    override fun fromJson(reader: JsonReader): TopTagModel? {
        var appLink: String? = null
        var tagName: String? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appLink = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("appLink", "app_link", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    tagName = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("tagName", "tag_name", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present
        if (mask == -4) {
            return TopTagModel(
                appLink = appLink as String,
                tagName = tagName as String
            )
        }
        // Missing properties are filled in by the default-arguments constructor
        val constructor = constructorRef ?: TopTagModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: with only tag_name present the mask is -1 and inv(2) = -3. Bit 0 stays set, so
        // appLink takes its declared default while tagName keeps the value read. The null fills
        // the marker parameter.
        return constructor.newInstance(appLink, tagName, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TopTagModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopTagModel)"
    }
}
