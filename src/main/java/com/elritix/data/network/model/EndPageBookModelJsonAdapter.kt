/*
 * Converts between JSON objects and EndPageBookModel for Moshi, mapping each snake_case key in
 * options to a Kotlin property by its position in that list. Moshi supplies one child adapter per
 * value type when the adapter is built, and fromJson and toJson hand every value to those
 * adapters. fromJson records which of the 24 keys it saw in a bit mask. If every key appeared it
 * calls the primary constructor directly; otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent properties take their declared defaults. That reflective lookup is
 * cached in constructorRef across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class EndPageBookModelJsonAdapter(moshi: Moshi): JsonAdapter<EndPageBookModel>() {
    /**
     * Key order matters: selectName returns the index of the matched key, and fromJson uses that
     * index both as its when branch and as the bit to clear, so inserting or reordering a key
     * shifts both and must be matched in every branch and in the defaults constructor's argument
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "book_words", "book_label", "book_status", "subclass_id", "author_name", "book_short_intro", "section_id", "last_chapter_id", "last_chapter_title", "book_name", "book_addon_icon", "book_intro", "subclass_name", "read_num", "book_cover", "total_rows", "pos_id", "continue_chapter_id", "badge_text", "recommend_text", "chapters", "book_score", "total_pv")

    /**
     * Every Int property shares this one adapter; the trailing name only labels it in Moshi's
     * messages, so it does not tie the adapter to bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Nullable because cover is the only property for which fromJson accepts a JSON null; its
     * branch stores the result without the unexpectedNull check the other branches apply.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Built from a parameterized List type so that each element is decoded by the adapter Moshi
     * holds for EndPageChapterContentModel.
     */
    private val listOfEndPageChapterContentModelAdapter: JsonAdapter<List<EndPageChapterContentModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, EndPageChapterContentModel::class.java), emptySet(), "chapters")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<EndPageBookModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EndPageBookModel").append(')')
    }

    /**
     * Reads one JSON object and skips unknown keys. A JSON null for any property except cover
     * throws through unexpectedNull, naming both the Kotlin property and the JSON key, before any
     * object is built.
     */
    override fun fromJson(reader: JsonReader): EndPageBookModel {
        // These starting values are placeholders. On the direct path every one has been
        // overwritten, and on the defaults path the constructor ignores the argument of any
        // property whose bit is still set.
        var bookId: Int? = 0
        var wordCount: Int? = 0
        var label: String? = null
        var status: Int? = 0
        var subclassId: Int? = 0
        var authorName: String? = null
        var shortIntro: String? = null
        var sectionId: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var bookName: String? = null
        var bookAddonIcon: String? = null
        var intro: String? = null
        var subclassName: String? = null
        var readNumber: Int? = 0
        var cover: ImageModel? = null
        var totalRows: Int? = 0
        var posId: Int? = 0
        var continueChapterId: Int? = 0
        var badgeText: String? = null
        var recommendText: String? = null
        var chapters: List<EndPageChapterContentModel>? = null
        var score: Float? = 0f
        var totalPv: String? = null
        // This is a presence mask, not a count: all 32 bits start set, and reading key i clears
        // bit i. Example: an object holding only book_id and book_name clears bits 0 and 10,
        // leaving 0xfffffbfe.
        var bitCount: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            val it = reader.selectName(options)
            when (it) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    bitCount = bitCount and 0xfffffffe.toInt()
                }
                1 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    bitCount = bitCount and 0xfffffffd.toInt()
                }
                2 -> {
                    label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "book_label", reader)
                    bitCount = bitCount and 0xfffffffb.toInt()
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    bitCount = bitCount and 0xfffffff7.toInt()
                }
                4 -> {
                    subclassId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassId", "subclass_id", reader)
                    bitCount = bitCount and 0xffffffef.toInt()
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    bitCount = bitCount and 0xffffffdf.toInt()
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    bitCount = bitCount and 0xffffffbf.toInt()
                }
                7 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    bitCount = bitCount and 0xffffff7f.toInt()
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    bitCount = bitCount and 0xfffffeff.toInt()
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    bitCount = bitCount and 0xfffffdff.toInt()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    bitCount = bitCount and 0xfffffbff.toInt()
                }
                11 -> {
                    bookAddonIcon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookAddonIcon", "book_addon_icon", reader)
                    bitCount = bitCount and 0xfffff7ff.toInt()
                }
                12 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    bitCount = bitCount and 0xffffefff.toInt()
                }
                13 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    bitCount = bitCount and 0xffffdfff.toInt()
                }
                14 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("readNumber", "read_num", reader)
                    bitCount = bitCount and 0xffffbfff.toInt()
                }
                15 -> {
                    // An explicit JSON null still clears bit 15, so a null in the payload replaces
                    // the default cover, while a missing key leaves the default in place.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    bitCount = bitCount and 0xffff7fff.toInt()
                }
                16 -> {
                    totalRows = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalRows", "total_rows", reader)
                    bitCount = bitCount and 0xfffeffff.toInt()
                }
                17 -> {
                    posId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("posId", "pos_id", reader)
                    bitCount = bitCount and 0xfffdffff.toInt()
                }
                18 -> {
                    continueChapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("continueChapterId", "continue_chapter_id", reader)
                    bitCount = bitCount and 0xfffbffff.toInt()
                }
                19 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    bitCount = bitCount and 0xfff7ffff.toInt()
                }
                20 -> {
                    recommendText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("recommendText", "recommend_text", reader)
                    bitCount = bitCount and 0xffefffff.toInt()
                }
                21 -> {
                    // An empty JSON array is accepted and yields an empty list; only a JSON null
                    // is rejected.
                    chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("chapters", "chapters", reader)
                    bitCount = bitCount and 0xffdfffff.toInt()
                }
                22 -> {
                    score = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    bitCount = bitCount and 0xffbfffff.toInt()
                }
                23 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    bitCount = bitCount and 0xff7fffff.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xff000000 only when all 24 low bits were cleared, meaning every key
        // appeared at least once. In that case the !! assertions cannot fail, because each branch
        // either stored a non-null value or threw.
        return if (bitCount == 0xff000000.toInt()) {
            EndPageBookModel(
                bookId = bookId!!,
                wordCount = wordCount!!,    // not null assertion
                label = label!!,    // not null assertion
                status = status!!,  // not null assertion
                subclassId = subclassId!!,  // not null assertion
                authorName = authorName!!,  // not null assertion
                shortIntro = shortIntro!!,  // not null assertion
                sectionId = sectionId!!,    // not null assertion
                lastChapterId = lastChapterId!!,    // not null assertion
                lastChapterTitle = lastChapterTitle!!,  // not null assertion
                name = bookName!!,  // not null assertion
                bookAddonIcon = bookAddonIcon!!,    // not null assertion
                intro = intro!!,    // not null assertion
                subclassName = subclassName!!, // not null assertion
                readNumber = readNumber!!,  // not null assertion
                cover = cover,
                totalRows = totalRows!!,    // not null assertion
                posId = posId!!, // not null assertion
                continueChapterId = continueChapterId!!,    // not null assertion
                badgeText = badgeText!!,    // not null assertion
                recommendText = recommendText!!,    // not null assertion
                chapters = chapters!!,  // not null assertion
                score = score!!,    // not null assertion
                totalPv = totalPv!!
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor, cached after the first lookup
            val localConstructor: Constructor<EndPageBookModel> = this.constructorRef
                ?: EndPageBookModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java, Int::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, ImageModel::class.java, Int::class.java, Int::class.java, Int::class.java, String::class.java, String::class.java, List::class.java, Float::class.java, String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask, then null for the
            // DefaultConstructorMarker slot. With the example mask 0xfffffbfe, bookId and bookName
            // are taken as passed and the other 22 properties use their defaults; the upper eight
            // set bits match no parameter.
            localConstructor.newInstance(*arrayOf(bookId, wordCount, label, status, subclassId, authorName, shortIntro, sectionId, lastChapterId, lastChapterTitle, bookName, bookAddonIcon, intro, subclassName, readNumber, cover, totalRows, posId, continueChapterId, badgeText, recommendText, chapters, score, totalPv, bitCount, null))
        }
    }

    /**
     * Writes a name and value for every property in options order, defaulted values included. A
     * null model is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
        if (value_ == null) {
            val message = "value_ was null! Wrap in .nullSafe() to write nullable values."
            throw NullPointerException(message)
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value_.subclassId)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value_.bookAddonIcon)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNumber)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("total_rows")
        intAdapter.toJson(writer, value_.totalRows)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value_.continueChapterId)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("recommend_text")
        stringAdapter.toJson(writer, value_.recommendText)
        writer.name("chapters")
        listOfEndPageChapterContentModelAdapter.toJson(writer, value_.chapters)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.endObject()
    }
}
