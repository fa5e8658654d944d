/*
 * Converts BookModel to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed option table and decodes the value with a delegate adapter for its type. For each property
 * it sees, it clears one bit in a pair of Int masks. After the object ends, the masks decide
 * whether the primary constructor or the reflective default-argument constructor builds the
 * result. toJson writes every property back under the same key names, and the reflective
 * constructor is looked up lazily and cached in constructorRef, which is the only mutable state
 * kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * Reads and writes BookModel under snake_case JSON keys, for example book_id maps to id and
 * author_info maps to author. Only cover and author accept JSON null. Any other key holding null
 * makes fromJson throw the exception built by missingProperty (by unexpectedNull for book_name),
 * which names both the property and the key.
 */
@Suppress("unused")
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * The order of these keys matters: selectName returns the position of the matched key, and
     * that position picks both the branch in fromJson and the mask bit to clear. The 34 keys give
     * indices 0 to 33, which map to bits 0–31 of mask0 and bits 0–1 of mask1. Inserting or
     * reordering a key means renumbering the branches and masks together.
     */
    private val options = JsonReader.Options.of(
        "book_id", "section_id", "user_id", "book_name", "author_name", "book_label", "book_intro",
        "book_short_intro", "book_tags", "book_update", "book_chapters", "last_chapter_id",
        "last_chapter_title", "book_words", "book_status", "class_name", "subclass_name",
        "whole_subscribe", "vote_number", "read_num", "badge_text", "evaluation", "book_cover",
        "book_score", "book_addon_icon", "book_create_time", "copyright", "isOriginal", "age_class",
        "author_info", "total_pv", "vip_book_label", "book_vip", "is_vip_preempt"
    )

    /**
     * There is one delegate adapter per Kotlin type, shared by every property of that type, so
     * intAdapter decodes book_id, section_id, book_chapters and the other Int fields alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "updateTime"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wholeSubscribe")

    /**
     * The cover and author delegates are typed as nullable, and their branches in fromJson have no
     * elvis check, so a JSON null is stored as it is rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "score")

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> =
        moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Collects each property into a local, then builds a BookModel. A key that is absent leaves
     * its local at the starting value and its mask bit set.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // These starting values are placeholders: for any absent key, the synthetic constructor
        // ignores the passed value because that key's mask bit stays set.
        var id = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var book_name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long = 0L
        var chapterCount = 0
        var lastChapterId = 0
        var lastChapterTitle: String? = null
        var wordCount = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe = false
        var voteNumber = 0
        var readNumber = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score = 0f
        var bookTag: String? = null
        var createTime: Long = 0L
        var copyright: String? = null
        var isOriginal = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel = 0
        var bookVip = 0
        var isVipPreempt = 0
        // Both masks start with all 32 bits set. Bit n of mask0 tracks option n for n from 0 to
        // 31, and bits 0–1 of mask1 track options 32 and 33. A set bit means the key was not read
        // and the declared default should be used.
        var mask0 = -1
        var mask1 = -1
        // beginObject throws if the next token does not start an object, so an array or primitive
        // here fails before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // When the name matches, selectName consumes it and returns its option index. When
            // nothing matches, it returns -1 without consuming the name, which is why the -1
            // branch must skip the name before skipping the value.
            when (reader.selectName(options)) {
                0 -> {
                    id =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("id", "book_id", reader)
                    // Clearing bit 0 marks book_id as present. If the key appears twice, the later
                    // value overwrites the earlier one and the bit is simply cleared again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("sectionId", "section_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("userId", "user_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    book_name =
                            stringAdapter.fromJson(reader)
                                ?: throw unexpectedNull("name", "book_name", reader)
                    // 0xfffffff7 clears bit 3, matching book_name's index 3 in options; each
                    // branch ANDs with the complement of 1 shl its index.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    authorName =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("authorName", "author_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    label =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("label", "book_label", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    intro =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("intro", "book_intro", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    shortIntro =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    tags =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("tags", "book_tags", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    updateTime =
                            longAdapter.fromJson(reader)
                                ?: throw missingProperty("updateTime", "book_update", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    chapterCount =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("chapterCount", "book_chapters", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    lastChapterId =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    lastChapterTitle =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty(
                                    "lastChapterTitle", "last_chapter_title",
                                    reader
                                )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    wordCount =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("wordCount", "book_words", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    status =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("status", "book_status", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    className =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("className", "class_name", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    subclassName =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    wholeSubscribe =
                            booleanAdapter.fromJson(reader)
                                ?: throw missingProperty("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    voteNumber =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("voteNumber", "vote_number", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    readNumber =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("readNumber", "read_num", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    badgeText =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    evaluation =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("evaluation", "evaluation", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // There is no elvis here: a JSON null for book_cover stores null and still
                    // clears bit 22, so the result's cover is null rather than the declared
                    // default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    score =
                            floatAdapter.fromJson(reader)
                                ?: throw missingProperty("score", "book_score", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    bookTag =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("bookTag", "book_addon_icon", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    createTime =
                            longAdapter.fromJson(reader)
                                ?: throw missingProperty("createTime", "book_create_time", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    copyright =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("copyright", "copyright", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    isOriginal =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("isOriginal", "isOriginal", reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    ageClass =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("ageClass", "age_class", reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // As with cover, a null author_info is kept and bit 29 is cleared.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    totalPv =
                            stringAdapter.fromJson(reader)
                                ?: throw missingProperty("totalPv", "total_pv", reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    vipBookLabel =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("vipBookLabel", "vip_book_label", reader)
                    // Bit 31 is the last bit of mask0, and 0x7fffffff clears the sign bit. Once
                    // options 0 to 31 have all been read, mask0 is exactly 0.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    bookVip =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("bookVip", "book_vip", reader)
                    // Options past index 31 spill into mask1, with book_vip at bit 0 and
                    // is_vip_preempt at bit 1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    isVipPreempt =
                            intAdapter.fromJson(reader)
                                ?: throw missingProperty("isVipPreempt", "is_vip_preempt", reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and fails if the object has unread content.
        reader.endObject()
        // This is true only when all 34 keys were seen: mask0 has every bit cleared, and mask1 has
        // only bits 0 and 1 cleared, which as a signed Int is 0xfffffffc (-4). Each cleared bit
        // means its branch assigned a non-null value, so the casts and !! below cannot fail for
        // the non-nullable properties. Example: an object with only book_id and book_name leaves
        // mask0 = 0xfffffff6 and mask1 = -1. The else branch then runs, with those two values
        // taken from the JSON and the other 32 from BookModel's defaults.
        if (mask0 == 0 && mask1 == 0xfffffffc.toInt()) {
            // Every property was read, so the primary constructor can be called directly
            return BookModel(
                id = id, sectionId = sectionId!!,
                userId = userId!!, name = book_name as String, authorName = authorName as String,
                label = label as String, intro = intro as String, shortIntro = shortIntro as String,
                tags = tags as String, updateTime = updateTime,
                chapterCount = chapterCount, lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle as String, wordCount = wordCount,
                status = status!!, className = className as String,
                subclassName = subclassName as String, wholeSubscribe = wholeSubscribe,
                voteNumber = voteNumber,
                readNumber = readNumber, badgeText = badgeText as String,
                evaluation = evaluation as String, cover = cover, score = score, bookTag = bookTag as String,
                createTime = createTime, copyright = copyright as String,
                isOriginal = isOriginal, ageClass = ageClass as String,
                author = author, totalPv = totalPv as String, vipBookLabel = vipBookLabel,
                bookVip = bookVip, isVipPreempt = isVipPreempt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookModel> = this.constructorRef ?:
            (BookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                AuthorModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the constructor so later calls skip getDeclaredConstructor. The lookup
                // lists the 34 property types in declaration order, then two Int masks, then the
                // marker type, because Kotlin uses one Int mask per 32 parameters in a
                // default-argument constructor.
                this.constructorRef = it
            })
            // The arguments must follow the lookup order exactly. mask0 and mask1 tell the
            // constructor which slots to replace with defaults, and the final null fills the
            // marker parameter. An exception thrown inside BookModel's constructor arrives wrapped
            // by reflection.
            return localConstructor.newInstance(
                id, sectionId, userId, book_name, authorName, label, intro,
                shortIntro, tags, updateTime, chapterCount, lastChapterId, lastChapterTitle,
                wordCount, status, className, subclassName, wholeSubscribe, voteNumber, readNumber,
                badgeText, evaluation, cover, score, bookTag, createTime, copyright, isOriginal,
                ageClass, author, totalPv, vipBookLabel, bookVip, isVipPreempt, mask0, mask1,
                /*DefaultConstructorMarker*/
                null
            )
        }
    }

    /**
     * Writes the 34 keys in the same order as options, under the same names that fromJson reads,
     * each value going through the delegate adapter for its type.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value.evaluation)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value.isOriginal)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("book_vip")
        intAdapter.toJson(writer, value.bookVip)
        writer.name("is_vip_preempt")
        intAdapter.toJson(writer, value.isVipPreempt)
        writer.endObject()
    }

    /**
     * The builder capacity of 31 is the exact length of the result: 21 characters for the
     * GeneratedJsonAdapter( prefix, 9 for BookModel and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("BookModel").append(')')
        return sb.toString()
    }
}
