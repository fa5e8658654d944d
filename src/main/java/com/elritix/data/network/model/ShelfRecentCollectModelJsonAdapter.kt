/*
 * Converts ShelfRecentCollectModel to and from JSON for Moshi without reflecting over its
 * properties. fromJson matches each key against the options table by index, decodes it with one of
 * four shared per-type adapters, and clears the matching bit in a mask; unknown keys are skipped.
 * When all 13 keys were seen, the primary constructor is called directly. Otherwise the Kotlin
 * defaults constructor is looked up once, cached, and given the mask so absent properties get
 * their declared defaults. toJson writes every property in table order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class ShelfRecentCollectModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfRecentCollectModel>() {
    @Volatile
    private var constructorRef: Constructor<ShelfRecentCollectModel>? = null

    /**
     * Key order here fixes the indexes selectName returns, which the when branches and mask bits
     * depend on: book_id is 0 and bit 0x1, and total_pv is 12 and bit 0x1000. Reordering means
     * changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "user_id",
        "book_name",
        "book_tags",
        "book_status",
        "class_name",
        "subclass_name",
        "book_cover",
        "book_score",
        "book_addon_icon",
        "vip_book_label",
        "total_pv"
    )
    /**
     * One adapter per Kotlin type is shared by every property of that type. The last argument only
     * names a property for error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(
            ImageModel::class.java,
            emptySet(),
            "cover"
        )
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

    override fun fromJson(reader: JsonReader): ShelfRecentCollectModel {
        // These non-null starting values are placeholders. For a key never read, its mask bit
        // stays set, and the defaults constructor uses the declared default instead of this value.
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var name: String? = null
        var tags: String? = null
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0.0f
        var bookTag: String? = null
        var vipBookLabel: Int? = 0
        var totalPv: String? = null
        // Each cleared bit marks a property read from JSON; the rest take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            // That key is then skipped along with its value, nested content included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null property throws instead of falling back to the
                    // default. Only a missing key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className",
                        "class_name",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName",
                        "subclass_name",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    // cover is the one nullable property, so an explicit null is kept and its bit
                    // is still cleared.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookTag",
                        "book_addon_icon",
                        reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipBookLabel",
                        "vip_book_label",
                        reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPv",
                        "total_pv",
                        reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low 13 bits cleared (~0x1FFF), meaning every key appeared. If only
        // book_id and book_name arrived, mask0 is -1 & ~0x1 & ~0x8 = -10, and the else branch
        // runs.
        if (mask0 == -8192) {
            // Each local was assigned by a read that throws on null, so the !! and casts here
            // cannot fail.
            return ShelfRecentCollectModel(
                id!!,
                sectionId!!,
                userId!!,
                name as String,
                tags as String,
                status!!,
                className as String,
                subclassName as String,
                cover,
                score!!,
                bookTag as String,
                vipBookLabel!!,
                totalPv as String
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<ShelfRecentCollectModel> = this.constructorRef
                ?: ShelfRecentCollectModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    Float::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor receives the 13 values, then the mask telling it which ones to
            // replace with defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                id,
                sectionId,
                userId,
                name,
                tags,
                status,
                className,
                subclassName,
                cover,
                score,
                bookTag,
                vipBookLabel,
                totalPv,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShelfRecentCollectModel)"

    override fun toJson(writer: JsonWriter, value: ShelfRecentCollectModel?) {
        if (value == null) {
            // A null value is rejected outright; callers needing null output must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order, including values that came from defaults
        // rather than from input.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        // A null cover is handed to the nullable adapter rather than being skipped here.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.endObject()
    }
}
