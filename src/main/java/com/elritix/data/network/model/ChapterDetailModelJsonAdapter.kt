/*
 * Reads and writes ChapterDetailModel as JSON with Moshi. fromJson matches each key against a
 * fixed name table, parses it with a shared int, string or nested-chapter adapter, and clears one
 * mask bit for each property it finds. When every bit is cleared it calls the normal constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, so absent
 * properties get their declared defaults. toJson writes all eight keys in the table's order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The sub-adapters are fetched once from the given Moshi when this adapter is built and are reused
 * on every call.
 */
class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
    // Synthetic defaults constructor, looked up once when some properties are missing
    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    /**
     * A name's position in this list is the index selectName returns and also the mask bit used
     * below, so reordering the names means changing the when branches and the bit values together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "vip",
        "prev_chapter",
        "next_chapter",
        "content",
        "utime",
        "chapter_code"
    )

    /**
     * This one int adapter serves id, vip, utime and chapter_code, and the string adapter below
     * serves name and content.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(), "name"
        )

    /**
     * This adapter is used for both prev_chapter and next_chapter. Unlike the non-null properties,
     * a null result here is stored rather than rejected.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")


    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        // These starting values are only placeholders: a property whose bit stays set gets its
        // declared default from the synthetic constructor, not this value.
        var id: Int? = 0
        var name: String? = null
        var vip: Int? = 0
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content: String? = null
        var hash: Int? = 0
        var chapterCode: Int? = 0
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means a key outside the options table; its name and value are
            // skipped, so unknown fields do not fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default; only an absent key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vip", "vip", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // There is no null check here: a null nested chapter is kept as null and still
                    // counts as present.
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content", "content", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // The error names both the Kotlin property and the JSON key, because they
                    // differ here.
                    hash = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hash", "utime", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    chapterCode = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // With all eight bits cleared the mask is 0xFFFFFF00, which means every key was present.
        // For example, JSON with only id and content gives -1 & ~0x1 & ~0x20 = 0xFFFFFFDE, so the
        // else branch runs and name becomes empty and vip becomes 0.
        return if (mask == 0xffffff00.toInt()) {
            // These casts hold because each bit was cleared only after its branch assigned a
            // parsed non-null value.
            ChapterDetailModel(
                id = id as Int,
                name = name as String,
                vip = vip as Int,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content as String,
                hash = hash as Int,
                chapterCode = chapterCode as Int
            )
        } else {
            // The parameter list is the eight properties in declaration order, then an int
            // carrying the mask, then the marker type; it must match the data class constructor or
            // the lookup fails. Concurrent first calls may each look it up, and the later write
            // replaces an equivalent constructor.
            val localConstructor: Constructor<ChapterDetailModel> = this.constructorRef
                ?: ChapterDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ChapterDetailModel::class.java,
                    ChapterDetailModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Kotlin's synthetic constructor substitutes the default for each parameter whose mask
            // bit is set, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                id,
                name,
                vip,
                prevChapter,
                nextChapter,
                content,
                hash,
                chapterCode,
                mask,
                null
            )
        }
    }


    /**
     * Null nested chapters are handed to their adapter rather than having their keys skipped, and
     * a null top-level value is rejected outright.
     */
    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        // hash is written back under utime, the key it was read from.
        writer.name("utime")
        intAdapter.toJson(writer, value.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailModel)"
}
