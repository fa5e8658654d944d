/*
 * Converts between JSON objects and TortBookInfoModel. fromJson reads the four string keys in any
 * order and skips unknown keys. It throws on an explicit null and records each key it sees in a
 * bitmask. It then calls the plain constructor, or, if any key was missing, a reflective
 * constructor that fills in the declared defaults. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
class TortBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TortBookInfoModel>() {

    /**
     * The positions in this list are the numbers selectName returns below, so reordering it
     * changes which branch handles which key.
     */
    private val options = JsonReader.Options.of("title", "intro", "type", "url")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "title"
    )

    /**
     * Looked up the first time some key is missing and reused after that; volatile makes a stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TortBookInfoModel>? = null

    override fun fromJson(reader: JsonReader): TortBookInfoModel {
        var title: String? = null
        var intro: String? = null
        var type: String? = null
        var url: String? = null
        // One bit per field; a cleared bit means the field was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one and clears the
            // same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the
                    // empty-string default.
                    title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "intro",
                        "intro", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "type",
                        "type", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "url",
                        "url", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all four bits turns -1 into -16, so this branch runs only when every key was
        // present and no default is needed.
        return if (mask0 == -16) {
            TortBookInfoModel(
                title = title as String,
                intro = intro as String,
                type = type as String,
                url = url as String
            )
        } else {
            // Example: JSON with only title and url clears bits 1 and 8, leaving mask0 at -10.
            // Bits 2 and 4 stay set, so intro and type get their empty-string defaults.
            val localConstructor = this.constructorRef
                ?: TortBookInfoModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the public one.
            localConstructor.newInstance(title, intro, type, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TortBookInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TortBookInfoModel)"
}
