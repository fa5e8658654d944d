/*
 * Converts BannerModel to and from a JSON object with snake_case keys through Moshi. fromJson
 * accepts keys in any order, skips unknown ones, rejects explicit nulls and records in a bitmask
 * which of the seven properties were present. If all seven were present it calls the constructor
 * directly; otherwise it reflectively calls Kotlin's synthetic default-argument constructor, which
 * it looks up once and caches in constructorRef. toJson always writes all seven keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class BannerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerModel>() {

    @Volatile
    private var constructorRef: Constructor<BannerModel>? = null

    /**
     * The position of each key is the index selectName returns, so the when branches 0 to 6 in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("banner_id", "cover", "type", "book_id", "url", "desc", "pop_position")

    /**
     * One String adapter serves all six string properties; the last argument is only the property
     * name Moshi reports in errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bannerId"
    )

    /**
     * Adapter for primitive int, used only for book_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "bookId"
    )

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BannerModel {
        var bannerId: String? = null
        var cover: String? = null
        var type: String? = null
        // The 0 here is just a placeholder: when book_id is absent its mask bit stays set, so the
        // constructor uses its own default instead of this value.
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var popPosition: String? = null
        // Each property read clears its bit; properties left unread take the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the current key against options and returns its index, or -1 for
            // a key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both consumed so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null value throws here, while an absent key falls back to the
                    // constructor default.
                    bannerId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bannerId", "banner_id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "cover", "cover", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookId", "book_id", reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "url", "url", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    popPosition = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "popPosition",
                        "pop_position",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 6 of -1 gives 0xFFFFFF80, which is -128, so only a fully populated
        // object takes this branch. If desc is missing, bit 0x20 stays set and the mask is -96,
        // which takes the else branch.
        if (mask0 == -128) {
            // Each cast succeeds because a cleared bit means that variable was assigned a non-null
            // value.
            return BannerModel(
                bannerId = bannerId as String,
                cover = cover as String,
                type = type as String,
                bookId = bookId as Int,
                url = url as String,
                desc = desc as String,
                popPosition = popPosition as String
            )
        } else {
            // The parameter list is the seven properties in declaration order, then the int mask
            // and the marker, matching the signature Kotlin generates for default arguments.
            val localConstructor: Constructor<BannerModel> = this.constructorRef
                ?: BannerModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments whose mask bit is still set are replaced by defaults, so the nulls passed
            // for unread strings never reach the object.
            return localConstructor.newInstance(
                bannerId, cover, type, bookId, url, desc, popPosition, mask0, null
            )
        }
    }

    /**
     * Null is rejected here; callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner_id")
        stringAdapter.toJson(writer, value.bannerId)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BannerModel").append(')')
    }
}
