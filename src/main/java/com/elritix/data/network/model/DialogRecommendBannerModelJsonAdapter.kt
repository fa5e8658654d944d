/*
 * Reads and writes DialogRecommendBannerModel as a JSON object with the keys url, title and
 * image_url. fromJson fills nullable locals from the keys it finds, skips unknown ones, and puts
 * an empty string for any key never seen; toJson always writes all three keys. One String adapter
 * taken from the Moshi instance serves every field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DialogRecommendBannerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogRecommendBannerModel>() {

    /**
     * selectName returns a key's index in this list, which the when branches in fromJson depend
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
        var url: String? = null
        var title: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value.
            when (reader.selectName(this.options)) {
                // Unknown key: skip both the name and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a present key is not accepted and throws instead of falling back
                // to an empty string.
                0 -> url = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                1 -> title = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> imageUrl = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
            }
        }
        reader.endObject()
        // For example {"title": "x"} yields url "", title "x" and imageUrl "".
        return DialogRecommendBannerModel(
            url = url ?: "",
            title = title ?: "",
            imageUrl = imageUrl ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DialogRecommendBannerModel)"
    }

}
