/*
 * Converts between JSON objects and SearchBookModel with Moshi. fromJson matches each key against
 * a fixed option list, reads its value through a per-type adapter, and clears one bit of a mask
 * for each property it finds. Unknown keys are skipped. When the object is closed, the mask picks
 * the path: the primary constructor if all 16 properties were seen, otherwise a reflectively found
 * default-arguments constructor, which is cached in a volatile field. toJson writes all 16 keys in
 * one fixed order and rejects a null model.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
    /**
     * selectName returns a key's position in this list, and that position is both the when branch
     * and the mask bit (position n clears bit 2^n). Reordering or inserting a name means
     * renumbering the branches and the mask constants to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "section_id", "book_name", "author_name",
        "book_label", "book_intro", "book_words", "book_status", "book_tags", "book_addon_icon",
        "class_name", "subclass_name", "book_cover", "book_score", "total_pv", "vip_book_label"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * This is the only adapter whose null result is kept rather than rejected (see book_cover
     * below).
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "bookScore")
    /**
     * The lookup in the else branch of fromJson fills this on first use. Volatile makes a stored
     * constructor visible to other threads. Two threads racing would both find the same
     * constructor, so either write can stand.
     */
    @Volatile private var constructorRef: Constructor<SearchBookModel>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(SearchBookModel)")
        }
    }

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): SearchBookModel {
        // These starting values are placeholders. A property missing from the JSON keeps its mask
        // bit set, so the defaults constructor uses the class's own default instead of the value
        // held here.
        var id = 0
        var sectionId = 0
        var name = ""
        var authorName = ""
        var label = ""
        var intro = ""
        var words = 0
        var status = 0
        var tags = ""
        var bookTag = ""
        var className = ""
        var subclassName = ""
        var cover: ImageModel? = null
        var bookScore = 0f
        var totalPv = ""
        var vipBookLabel = 0
        // -1 sets all 32 bits, and only bits 0–15 are ever cleared. For example, JSON with just
        // book_id and book_name clears bits 0 and 2, leaving 0xFFFFFFFA.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its whole value must be consumed, or the next selectName
                    // would land inside the skipped value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property fails the whole parse, and the
                    // error names both the Kotlin property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    // 1.inv() has every bit set except bit 0, so the and marks only id as supplied
                    // and leaves the other bits alone.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "book_label", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // The JSON key book_words fills the local words, which is passed as the
                    // wordCount parameter.
                    words = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    // The JSON key book_addon_icon is stored as bookTag.
                    bookTag = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName",
                            "subclass_name", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    // A JSON null is accepted here. Because the bit is still cleared, an explicit
                    // null reaches the model as null rather than being replaced by the class
                    // default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    bookScore = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookScore", "book_score", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipBookLabel",
                            "vip_book_label", reader)
                    mask0 = mask0 and 32768.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        return if (mask0 == 0xffff0000.toInt()) {
            // The test above compares with 0xFFFF0000 because only the low 16 bits track
            // properties, so a full match means all of bits 0–15 were cleared.
            SearchBookModel(
                id = id,
                sectionId = sectionId,
                name = name,
                authorName = authorName,
                label = label,
                intro = intro,
                wordCount = words,
                status = status,
                tags = tags,
                bookTag = bookTag,
                className = className,
                subclassName = subclassName,
                cover = cover,
                bookScore = bookScore,
                totalPv = totalPv,
                vipBookLabel = vipBookLabel
            )
        } else {
            // The parameter types must match the 16 properties in declaration order, followed by
            // the int mask and the marker. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<SearchBookModel> = this.constructorRef ?:
                    SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            ImageModel::class.java, Float::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults, and
            // null fills the marker slot. For example, JSON lacking book_cover leaves bit 12
            // (4096) set, so cover gets its declared default.
            localConstructor.newInstance(id, sectionId, name, authorName, label, intro, words, status, tags,
                    bookTag, className, subclassName, cover, bookScore, totalPv, vipBookLabel, mask0, null)
        }
    }

    /**
     * Keys are written in the same names and order as the option list, so fromJson can read the
     * output back.
     */
    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.endObject()
    }
}
