/*
 * Converts between JSON book objects and BookModel in both directions using Moshi. Reading walks
 * the object once, matching each key against a fixed table of 32 JSON names, hands each value to a
 * shared per-type adapter, keeps it in a local, and clears that property's bit in a 32-bit mask.
 * When every bit is cleared, the primary constructor is called directly. Otherwise Kotlin's
 * synthetic default-argument constructor is looked up once by reflection, cached, and given the
 * mask so BookModel's declared defaults fill the absent properties. Writing emits all 32 keys in
 * the same fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * ClassName: BookModelJsonAdapter
 * Package: com.elritix.data.search.network.model
 * Description: Json适配器
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * JSON keys in selection order: selectName returns a key's position here, and that position is
     * both the when branch and the mask bit that is cleared. Reordering or inserting entries
     * therefore means renumbering the branches, the mask constants and the constructor parameter
     * order together. Index 1 (section_id) fills sectionId, 24 (book_addon_icon) fills bookTag and
     * 29 (author_info) fills author.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "user_id",
        "book_name",
        "author_name",
        "book_label",
        "book_intro",
        "book_short_intro",
        "book_tags",
        "book_update",
        "book_chapters",
        "last_chapter_id",
        "last_chapter_title",
        "book_words",
        "book_status",
        "class_name",
        "subclass_name",
        "whole_subscribe",
        "vote_number",
        "read_num",
        "badge_text",
        "evaluation",
        "book_cover",
        "book_score",
        "book_addon_icon",
        "book_create_time",
        "copyright",
        "isOriginal",
        "age_class",
        "author_info",
        "total_pv",
        "vip_book_label"
    )
    /**
     * One adapter per value type, shared by every property of that type in both fromJson and
     * toJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet<Annotation>(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "name")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet<Annotation>(), "updateTime")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "wholeSubscribe")
    /**
     * Cover and author (below) are the only properties whose adapters are typed nullable; their
     * branches in fromJson store a null result as is instead of raising an error.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet<Annotation>(), "cover")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet<Annotation>(), "score")
    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> =
        moshi.adapter(AuthorModel::class.java, emptySet<Annotation>(), "author")
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null
    /**
     * A present key holding a null for any property other than book_cover or author_info raises
     * the error built by MoshiUtil.unexpectedNull, which names both the Kotlin property and the
     * JSON key. Unknown keys are skipped. A repeated key overwrites the earlier value and clears
     * the same bit again, which leaves the mask unchanged.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // Assigned on exactly one of the two construction paths after the loop.
        var bookModel: BookModel
        // Each set bit of i marks a property not yet read from the JSON
        var i = -1
        // beginObject requires the next token to open an object; any other token makes the reader
        // throw before anything is read.
        reader.beginObject()
        // Placeholder starting values: on the all-present path each is overwritten before use. On
        // the reflective path, for parameters that declare a default, the constructor ignores the
        // value in any slot whose mask bit is still set.
        var _id: Int? = 0
        // Receives the section_id value and is passed on as sectionId.
        var bookId: Int? = 0
        var userId: Int? = 0
        var _name: String? = null
        var book_author_name: String? = null
        var book_label: String? = null
        var book_intro: String? = null
        var book_short_intro: String? = null
        var book_tags: String? = null
        var book_updateTime: Long? = 0L
        var book_chapterCount: Int? = 0
        var book_lastChapterId: Int? = 0
        var book_lastChapterTitle: String? = null
        var book_wordCount: Int? = 0
        var book_status: Int? = 0
        var book_className: String? = null
        var subclassName: String? = null
        var book_wholeSubscribe: Boolean? = false
        var book_voteNumber: Int? = 0
        var book_readNumber: Int? = 0
        var book_badgeText: String? = null
        var book_evaluation: String? = null
        var book_cover: ImageModel? = null
        var book_score: Float? = 0.0f
        var book_bookTag: String? = null
        var book_createTime: Long? = 0L
        var book_copyright: String? = null
        var book_isOriginal: Int? = 0
        var book_age_class: String? = null
        var book_authors: AuthorModel? = null
        var book_total_pv: String? = null
        var vipBookLabel: Int? = 0
        // Each pass consumes one name/value pair. Branches that read a value assign valueOf and
        // fall through to the mask update, while skipped keys continue before reaching it.
        while (reader.hasNext()) {
            val valueOf: Int
            // selectName compares the next key with options and returns its index, or -1 when no
            // entry matches.
            when (reader.selectName(options)) {
                // Each mask constant is the bitwise complement of 1 shifted by the branch index:
                // here ~(1 shl 0) = -2, and branch 3 uses ~(1 shl 3) = -9. ANDing it into i clears
                // exactly that property's bit.
                0 -> {
                    val fromJson = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    _id = fromJson
                    valueOf = -2
                }

                1 -> {
                    val fromJson2 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    bookId = fromJson2
                    valueOf = -3
                }

                2 -> {
                    val fromJson3 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    userId = fromJson3
                    valueOf = -5
                }

                3 -> {
                    val fromJson4 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    _name = fromJson4
                    valueOf = -9
                }

                4 -> {
                    val fromJson5 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    book_author_name = fromJson5
                    valueOf = -17
                }

                5 -> {
                    val fromJson6 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("label", "book_label", reader)
                    book_label = fromJson6
                    valueOf = -33
                }

                6 -> {
                    val fromJson7 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    book_intro = fromJson7
                    valueOf = -65
                }

                7 -> {
                    val fromJson8 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    book_short_intro = fromJson8
                    valueOf = -129
                }

                8 -> {
                    val fromJson9 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    book_tags = fromJson9
                    valueOf = -257
                }

                9 -> {
                    val fromJson10 = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("updateTime", "book_update", reader)
                    book_updateTime = fromJson10
                    valueOf = -513
                }

                10 -> {
                    val fromJson11 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterCount", "book_chapters", reader)
                    book_chapterCount = fromJson11
                    valueOf = -1025
                }

                11 -> {
                    val fromJson12 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    book_lastChapterId = fromJson12
                    valueOf = -2049
                }

                12 -> {
                    val fromJson13 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    book_lastChapterTitle = fromJson13
                    valueOf = -4097
                }

                13 -> {
                    val fromJson14 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    book_wordCount = fromJson14
                    valueOf = -8193
                }

                14 -> {
                    val fromJson15 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    book_status = fromJson15
                    valueOf = -16385
                }

                15 -> {
                    val fromJson16 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    book_className = fromJson16
                    valueOf = -32769
                }

                16 -> {
                    val fromJson17 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    subclassName = fromJson17
                    valueOf = -65537
                }

                17 -> {
                    val fromJson18 = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    book_wholeSubscribe = fromJson18
                    valueOf = -131073
                }

                18 -> {
                    val fromJson19 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("voteNumber", "vote_number", reader)
                    book_voteNumber = fromJson19
                    valueOf = -262145
                }

                19 -> {
                    val fromJson20 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("readNumber", "read_num", reader)
                    book_readNumber = fromJson20
                    valueOf = -524289
                }

                20 -> {
                    val fromJson21 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    book_badgeText = fromJson21
                    valueOf = -1048577
                }

                21 -> {
                    val fromJson22 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("evaluation", "evaluation", reader)
                    book_evaluation = fromJson22
                    valueOf = -2097153
                }

                22 -> {
                    // No null check: a null result leaves book_cover null, and it is passed
                    // through to cover unchanged.
                    book_cover = nullableImageModelAdapter.fromJson(reader)
                    valueOf = -4194305
                }

                23 -> {
                    val fromJson23 = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    book_score = fromJson23
                    valueOf = -8388609
                }

                24 -> {
                    val fromJson24 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookTag", "book_addon_icon", reader)
                    book_bookTag = fromJson24
                    valueOf = -16777217
                }

                25 -> {
                    val fromJson25 = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("createTime", "book_create_time", reader)
                    book_createTime = fromJson25
                    valueOf = -33554433
                }

                26 -> {
                    val fromJson26 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("copyright", "copyright", reader)
                    book_copyright = fromJson26
                    valueOf = -67108865
                }

                27 -> {
                    val fromJson27 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isOriginal", "isOriginal", reader)
                    book_isOriginal = fromJson27
                    valueOf = -134217729
                }

                28 -> {
                    val fromJson28 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("ageClass", "age_class", reader)
                    book_age_class = fromJson28
                    valueOf = -268435457
                }

                29 -> {
                    // Same as the cover branch: a null author_info leaves book_authors null.
                    book_authors = nullableAuthorModelAdapter.fromJson(reader)
                    valueOf = -536870913
                }

                30 -> {
                    val fromJson29 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    book_total_pv = fromJson29
                    valueOf = -1073741825
                }

                31 -> {
                    val fromJson30 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    vipBookLabel = fromJson30
                    // Bit 31 is the sign bit, so its complement is Int.MAX_VALUE rather than a
                    // negative number. With this branch, the 32 properties use every bit of i;
                    // Kotlin's default-argument constructor takes one mask Int per 32 parameters,
                    // so a 33rd property would need a second mask.
                    valueOf = Int.MAX_VALUE
                }

                -1 -> {
                    // Key not in options: both the name and its whole value, including any nested
                    // object or array, are consumed so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                else -> continue
            }
            // Clears the bit of the property just read, so i keeps a set bit only for keys that
            // have not appeared.
            i = i and valueOf
        }
        reader.endObject()
        // Zero means all 32 keys were present, so every local holds a real value and the primary
        // constructor can be called without reflection. Example: a response that omits only
        // book_score ends with i = 1 shl 23 = 8388608. It takes the else branch instead, so
        // BookModel's default for score applies.
        if (i == 0) {
            // The !! and as String conversions cannot fail here: every non-null-typed local was
            // assigned a value that passed its null check, and only cover and author can still be
            // null.
            bookModel = BookModel(
                id = _id!!,
                sectionId = bookId!!,
                userId = userId!!,
                name = _name as String,
                authorName = book_author_name as String,
                label = book_label as String,
                intro = book_intro as String,
                shortIntro = book_short_intro as String,
                tags = book_tags as String,
                updateTime = book_updateTime!!,
                chapterCount = book_chapterCount!!,
                lastChapterId = book_lastChapterId!!,
                lastChapterTitle = book_lastChapterTitle as String,
                wordCount = book_wordCount!!,
                status = book_status!!,
                className = book_className as String,
                subclassName = subclassName as String,
                wholeSubscribe = book_wholeSubscribe!!,
                voteNumber = book_voteNumber!!,
                readNumber = book_readNumber!!,
                badgeText = book_badgeText as String,
                evaluation = book_evaluation as String,
                cover = book_cover,
                score = book_score!!,
                bookTag = book_bookTag as String,
                createTime = book_createTime!!,
                copyright = book_copyright as String,
                isOriginal = book_isOriginal!!,
                ageClass = book_age_class as String,
                author = book_authors,
                totalPv = book_total_pv as String,
                vipBookLabel = vipBookLabel!!
            )
        } else {
            // Some properties are missing: the synthetic constructor fills in their defaults
            var constructorRef2 = this.constructorRef
            if (constructorRef2 == null) {
                // Kotlin's default-argument constructor takes the 32 property types in declaration
                // order, then one Int mask, then the DefaultConstructorMarker. The types listed
                // must match BookModel's parameters exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructorRef2 = BookModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    AuthorModel::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Caching keeps the reflective lookup to once per adapter instance, apart from
                // concurrent first calls.
                this.constructorRef = constructorRef2
            }
            // Arguments follow the same order as the types above. i is passed as the mask, so each
            // parameter whose bit is still set takes BookModel's default, and null fills the
            // marker slot. An exception thrown inside the constructor surfaces wrapped in
            // InvocationTargetException rather than as itself.
            bookModel = constructorRef2!!.newInstance(
                _id,
                bookId,
                userId,
                _name,
                book_author_name,
                book_label,
                book_intro,
                book_short_intro,
                book_tags,
                book_updateTime,
                book_chapterCount,
                book_lastChapterId,
                book_lastChapterTitle,
                book_wordCount,
                book_status,
                book_className,
                subclassName,
                book_wholeSubscribe,
                book_voteNumber,
                book_readNumber,
                book_badgeText,
                book_evaluation,
                book_cover,
                book_score,
                book_bookTag,
                book_createTime,
                book_copyright,
                book_isOriginal,
                book_age_class,
                book_authors,
                book_total_pv,
                vipBookLabel,
                i,
                null
            )
        }
        // Both branches assign bookModel, so a normal return always carries a fully constructed
        // instance.
        return bookModel
    }

    /**
     * Writes every property under the same JSON keys fromJson reads, following the options order,
     * and never omits a key.
     */
    override fun toJson(writer: JsonWriter, value_: BookModel?) {
        // Throws before anything is written, so the writer is left untouched; callers that may
        // hold null must wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("book_id")
        // Integer.valueOf boxes the Int property for the generic JsonAdapter<Int> call; the other
        // Int properties follow the same pattern.
        intAdapter.toJson(writer, Integer.valueOf(value_.id))
        writer.name("section_id")
        intAdapter.toJson(writer, Integer.valueOf(value_.sectionId))
        writer.name("user_id")
        intAdapter.toJson(writer, Integer.valueOf(value_.userId))
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, Integer.valueOf(value_.chapterCount))
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, Integer.valueOf(value_.lastChapterId))
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, Integer.valueOf(value_.wordCount))
        writer.name("book_status")
        intAdapter.toJson(writer, Integer.valueOf(value_.status))
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, Integer.valueOf(value_.voteNumber))
        writer.name("read_num")
        intAdapter.toJson(writer, Integer.valueOf(value_.readNumber))
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value_.evaluation)
        writer.name("book_cover")
        // Cover and author_info (below) go through the nullable adapters, so a null property is
        // handed to that adapter rather than rejected here.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value_.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, Integer.valueOf(value_.isOriginal))
        writer.name("age_class")
        stringAdapter.toJson(writer, value_.ageClass)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value_.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, Integer.valueOf(value_.vipBookLabel))
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookModel)"
    }
}
