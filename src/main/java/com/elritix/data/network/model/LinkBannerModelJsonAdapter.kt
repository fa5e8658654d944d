/*
 * Reads and writes LinkBannerModel as a JSON object with the keys url, image and float_image, all
 * through one shared String adapter. fromJson clears one mask bit for each key it finds. Once the
 * object ends, it calls the plain constructor only if all three keys were present. Otherwise it
 * passes the mask to Kotlin's default-argument constructor, which is found by reflection and
 * cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "image", "float_image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    @Volatile
    private var constructorRef: Constructor<LinkBannerModel>? = null
    override fun fromJson(reader: JsonReader): LinkBannerModel {
        var url: String? = null
        var image: String? = null
        var floatImage: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // -2, -3 and -5 are the inverses of 1, 2 and 4. A JSON null value throws
                    // instead of falling back to the default.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and -2
                }
                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and -3
                }
                2 -> {
                    floatImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floatImage", "float_image", reader)
                    mask = mask and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is the inverse of 7, so all three bits were cleared. With only url present the mask
        // is -7, and the other two properties take their empty-string defaults.
        return if (mask == -8) {
            LinkBannerModel(url!!, image!!, floatImage!!)
        } else {
            // The reflective lookup runs at most once per adapter unless threads race; @Volatile
            // publishes the cached constructor to other threads.
            val localConstructor: Constructor<LinkBannerModel> = this.constructorRef ?: LinkBannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(url, image, floatImage, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.name("float_image")
        this.stringAdapter.toJson(writer, value.floatImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkBannerModel)"
}
