/*
 * Converts between JSON objects with snake_case keys and RankBookModel instances for Moshi,
 * reading keys in any order. fromJson matches each key against a fixed option table and reads its
 * value with a shared adapter for that type. For each field it finds, it clears one bit of a
 * 16-bit presence mask. When every field was seen it calls the primary constructor directly.
 * Otherwise it passes the mask to Kotlin's defaults constructor, which is found by reflection once
 * and cached in constructorRef, so absent keys take the defaults declared in RankBookModel.
 */
package com.elritix.data.network.model

import androidx.appcompat.widget.p_2
import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {

    /**
     * The position of each key here is the index selectName returns, so book_id is 0 and
     * vip_book_label is 15; reordering this list without renumbering the when branches below would
     * send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "section_id", "book_name", "book_words", "read_num", "book_status",
        "book_intro", "class_name", "book_cover", "subclass_name", "book_tags",
        "book_short_intro", "author_name", "book_score", "total_pv", "vip_book_label"
    )
    /**
     * One Int adapter serves all six Int fields: bookId, sectionId, wordCount, readNum, bookStatus
     * and vipBookLabel.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    /**
     * Shared by all eight String fields, including totalPv, which is read and written as a JSON
     * string rather than a number.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The only adapter whose result may be null, so book_cover is the one key where a JSON null is
     * accepted instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null


    /**
     * Returns a model or throws: a present key holding JSON null, for any field except book_cover,
     * aborts the parse with the exception from MoshiUtil.unexpectedNull, which is given both the
     * property name and the JSON key.
     */
    override fun fromJson(reader: JsonReader): RankBookModel? {
        reader.beginObject()
        // each cleared bit marks a field that was read from the JSON
        var mask = -0x1
        // These starting values are placeholders. When a field is never read, its bit stays set,
        // and the defaults constructor ignores the value passed for it and uses the declared
        // default instead.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var wordCount: Int? = 0
        var readNum: Int? = 0
        // For example, a body without book_status produces bookStatus 1, the default declared in
        // RankBookModel, not this 0.
        var bookStatus: Int? = 0
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        var subCategory: String? = null
        var bookTags: String? = null
        var shortIntro: String? = null
        var authorName: String? = null
        var score: Double? = 0.0
        var totalPv: String? = null
        var vipBookLabel: Int? = 0

        // If a key appears twice, the later value overwrites the earlier one; its mask bit is
        // already clear, so nothing else changes.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is skipped together with its whole value, nested
                    // objects and arrays included, so unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    } else {
                        // -2 is ~1, which clears bit 0. Each later branch clears bit n with ~(1
                        // shl n): for example, -33 clears bit 5 for book_status and -32769 clears
                        // bit 15 for vip_book_label.
                        mask = mask and -2
                    }
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    } else {
                        mask = mask and -3
                    }
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    } else {
                        mask = mask and -5
                    }
                }

                3 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    } else {
                        mask = mask and -9
                    }
                }

                4 -> {
                    readNum = intAdapter.fromJson(reader)
                    if (readNum == null) {
                        throw MoshiUtil.unexpectedNull("readNum", "read_num", reader)
                    } else {
                        mask = mask and -17
                    }
                }

                5 -> {
                    bookStatus = intAdapter.fromJson(reader)
                    if (bookStatus == null) {
                        throw MoshiUtil.unexpectedNull("bookStatus", "book_status", reader)
                    } else {
                        mask = mask and -33
                    }
                }

                6 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    } else {
                        intro = parsed
                        mask = mask and -65
                    }
                }

                7 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("category", "class_name", reader)
                    } else {
                        category = parsed
                        mask = mask and -129
                    }
                }

                8 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed to the constructor as is rather than swapped for the default, which
                    // is also null.
                    mask = mask and -257
                }

                9 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("subCategory", "subclass_name", reader)
                    } else {
                        subCategory = parsed
                        mask = mask and -513
                    }
                }

                10 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("bookTags", "book_tags", reader)
                    } else {
                        bookTags = parsed
                        mask = mask and -1025
                    }
                }

                11 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    } else {
                        shortIntro = parsed
                        mask = mask and -2049
                    }
                }

                12 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    } else {
                        authorName = parsed
                        mask = mask and -4097
                    }
                }

                13 -> {
                    val parsed = doubleAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    } else {
                        score = parsed
                        mask = mask and -8193
                    }
                }

                14 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    } else {
                        totalPv = parsed
                        mask = mask and -16385
                    }
                }

                15 -> {
                    vipBookLabel = intAdapter.fromJson(reader)
                    if (vipBookLabel == null) {
                        throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    } else {
                        mask = mask and -32769
                    }
                }
            }
        }

        reader.endObject()
        val result: RankBookModel
        // -65536 is 0xFFFF0000, meaning bits 0 to 15 are all clear and all 16 keys were read, so
        // every local below is non-null and the casts cannot fail. With only book_id and book_name
        // present, the mask is -1 and -2 and -5 = -6, so the else branch runs and the other 14
        // fields take their defaults.
        if (mask == -65536) {
            val bookId = bookId!!
            val sectionId = sectionId!!
            val name = name as String
            val wordCount = wordCount!!
            val readNum = readNum!!
            val bookStatus = bookStatus!!
            val intro = intro as String
            val category = category as String
            val subCategory = subCategory as String
            val bookTags = bookTags as String
            val shortIntro = shortIntro as String
            val authorName = authorName as String
            val score = score!!
            val totalPv = totalPv as String
            val vipBookLabel = vipBookLabel!!

            result =
                RankBookModel(
                    bookId,
                    sectionId,
                    name,
                    wordCount,
                    readNum,
                    bookStatus,
                    intro,
                    category,
                    bookCover,
                    subCategory,
                    bookTags,
                    shortIntro,
                    authorName,
                    score,
                    totalPv,
                    vipBookLabel
                )
        } else {
            // the synthetic defaults constructor fills in the fields missing from the JSON
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Lists the 16 property types in declaration order, then the Int mask and the
                // DefaultConstructorMarker slot that Kotlin adds to constructors with default
                // arguments. If RankBookModel's properties change, this list must change with them
                // or getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = RankBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // Arguments are positional: the 16 values, then the mask telling which values to
            // replace with defaults, then null for the marker slot.
            val instance: Any = localConstructor!!.newInstance(
                bookId,
                sectionId,
                name,
                wordCount,
                readNum,
                bookStatus,
                intro,
                category,
                bookCover,
                subCategory,
                bookTags,
                shortIntro,
                authorName,
                score,
                totalPv,
                vipBookLabel,
                mask,
                null
            )
            result = instance as RankBookModel
        }

        return result
    }

    /**
     * A null model throws instead of being written as JSON null; wrapping the adapter with
     * nullSafe() handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
        @Suppress("NAME_SHADOWING") val value = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same order as the options table.
        writer.name("book_id")
        e_2.h(value.bookId, intAdapter, writer, "section_id")
        e_2.h(value.sectionId, intAdapter, writer, "book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        e_2.h(value.wordCount, intAdapter, writer, "read_num")
        e_2.h(value.readNum, intAdapter, writer, "book_status")
        e_2.h(value.bookStatus, intAdapter, writer, "book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subCategory)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.bookTags)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_score")
        // score is written through the Double adapter, so it always appears as a JSON number.
        doubleAdapter.toJson(writer, value.score)
        writer.name("total_pv")
        // totalPv is written as a JSON string, the same form fromJson expects when reading it.
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        p_2.i(value.vipBookLabel, intAdapter, writer)
    }

    /**
     * Returns a fixed label naming the model type, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RankBookModel" + ")"
    }
}
