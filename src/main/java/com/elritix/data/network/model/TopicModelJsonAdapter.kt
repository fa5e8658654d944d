/*
 * Converts JSON objects to TopicModel and back with Moshi. fromJson reads the six string keys
 * through one shared string adapter, rejects any key given an explicit null and tracks the present
 * keys in mask0. If all six were present it calls the constructor directly. Otherwise it calls the
 * Kotlin defaults constructor, cached in constructorRef, so each missing key becomes the model's
 * empty-string default. toJson writes all six keys back under the same names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class TopicModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TopicModel>() {
    /**
     * Cached on first use by a body that lacks some key; a race between threads only means it is
     * looked up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<TopicModel>? = null

    /**
     * Index i here is both the selectName result and the mask0 bit for that field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "desc",
        "link",
        "image",
        "pop_position"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * A key that is present with null throws instead of falling back to the empty default; only an
     * absent key gets the default. For {"id":null} the read stops with the JsonDataException built
     * by unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): TopicModel {
        // All bits start set, and each field read clears its own bit. For example, reading "link"
        // clears bit 3, which has the value 8.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var desc: String? = null
        var link: String? = null
        var image: String? = null
        var popPosition: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw MoshiUtil.unexpectedNull("link", "link", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw MoshiUtil.unexpectedNull("image", "image", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    popPosition = stringAdapter.fromJson(reader)
                    if (popPosition == null) {
                        throw MoshiUtil.unexpectedNull(
                            "popPosition", "pop_position", reader
                        )
                    }
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 means bits 0 to 5 are all clear. For a body with only "id" and "name", mask0 is -1 &
        // ~1 & ~2 = -4, so the reflective branch runs and desc, link, image and popPosition become
        // empty strings.
        return if (mask0 == -64) {
            @Suppress("UNCHECKED_CAST")
            TopicModel(
                id = id as String,
                name = name as String,
                desc = desc as String,
                link = link as String,
                image = image as String,
                popPosition = popPosition as String
            )
        } else {
            // Six String parameters come first, followed by the Int mask and the marker. The list
            // must match the primary constructor of TopicModel exactly.
            val localConstructor: Constructor<TopicModel> = this.constructorRef
                ?: TopicModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Nulls for the missing fields are passed through, and the constructor replaces each
            // one whose bit is still set with its default.
            localConstructor.newInstance(
                id,
                name,
                desc,
                link,
                image,
                popPosition,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, empty strings included, because the model has no nullable fields.
     */
    override fun toJson(writer: JsonWriter, value: TopicModel?) {
        if (value== null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TopicModel").append(')')
    }
}
