/*
 * Converts JSON objects to TopicBookModel and back with Moshi, mapping the snake_case keys in
 * options to the model's properties. fromJson walks the object's keys once and reads each value
 * through one of three shared delegate adapters. It rejects explicit nulls for every field except
 * the cover and records in mask0 which keys were seen. When every key was seen it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor, found by reflection
 * and cached in constructorRef, so absent keys take their declared defaults. toJson writes all
 * eighteen keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class TopicBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TopicBookModel>() {
    @Volatile
    private var constructorRef: Constructor<TopicBookModel>? = null

    /**
     * The position of each key here is the index selectName returns and also the mask0 bit for
     * that field. Reordering or inserting a key therefore means renumbering the when branches,
     * their bits and the mask constant checked after the loop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "topic_id",
        "book_id",
        "topic_book_name",
        "class_id",
        "book_intro",
        "book_short_intro",
        "sequence",
        "label",
        "book_name",
        "class_name",
        "book_subclass",
        "book_status",
        "wordCount",
        "book_cover",
        "vote_number",
        "read_num",
        "user_num"
    )

    /**
     * All ten Int fields share this one adapter, even though it is requested with the name of id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * All seven String fields share this adapter in the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topicBookName")

    /**
     * The cover is the only field typed as nullable, so reads through this adapter are not
     * null-checked.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Int locals start at 0 and the others at null. These placeholders reach the model only
     * through the reflective path, where the still-set mask bit makes the constructor use its own
     * default instead. For example, a body without "sequence" leaves sequence at 0 and bit 7 set.
     */
    override fun fromJson(reader: JsonReader): TopicBookModel {
        var id: Int? = 0
        var topicId: Int? = 0
        var bookId: Int? = 0
        var topicBookName: String? = null
        var classId: Int? = 0
        var intro: String? = null
        var shortIntro: String? = null
        var sequence: Int? = 0
        var label: String? = null
        var name: String? = null
        var className: String? = null
        var bookSubclass: String? = null
        var status: Int? = 0
        var wordCount: Int? = 0
        var cover: ImageModel? = null
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var userNum: Int? = 0
        // mask0 starts with every bit set, meaning every parameter is still missing, and reading
        // field i clears bit i. The bits still set after the loop become the defaults mask of the
        // Kotlin constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index. It returns -1
            // for a key outside the eighteen and leaves that name unread, so the -1 branch must
            // skip it.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                    // The bit is cleared only after the null check passes, so a rejected value
                    // never marks its field as present. A repeated key is read again and
                    // overwrites the earlier value; its bit is already clear.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    topicId = intAdapter.fromJson(reader)
                    if (topicId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "topicId", "topic_id", reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "bookId", "book_id", reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    topicBookName = stringAdapter.fromJson(reader)
                    if (topicBookName == null) {
                        throw MoshiUtil.unexpectedNull(
                            "topicBookName", "topic_book_name", reader
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    classId = intAdapter.fromJson(reader)
                    if (classId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "classId", "class_id", reader
                        )
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw MoshiUtil.unexpectedNull(
                            "intro", "book_intro", reader
                        )
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                    if (shortIntro == null) {
                        throw MoshiUtil.unexpectedNull(
                            "shortIntro", "book_short_intro", reader
                        )
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    sequence = intAdapter.fromJson(reader)
                    if (sequence == null) {
                        throw MoshiUtil.unexpectedNull(
                            "sequence", "sequence", reader
                        )
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw MoshiUtil.unexpectedNull(
                            "label", "label", reader
                        )
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull(
                            "name", "book_name", reader
                        )
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw MoshiUtil.unexpectedNull(
                            "className", "class_name", reader
                        )
                    }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    bookSubclass = stringAdapter.fromJson(reader)
                    if (bookSubclass == null) {
                        throw MoshiUtil.unexpectedNull(
                            "bookSubclass", "book_subclass", reader
                        )
                    }
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull(
                            "status", "book_status", reader
                        )
                    }
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw MoshiUtil.unexpectedNull(
                            "wordCount", "wordCount", reader
                        )
                    }
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // An explicit JSON null for book_cover is accepted. cover stays null and bit
                    // 14 is still cleared, so the model receives null rather than its default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    voteNumber = intAdapter.fromJson(reader)
                    if (voteNumber == null) {
                        throw MoshiUtil.unexpectedNull(
                            "voteNumber", "vote_number", reader
                        )
                    }
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    readNumber = intAdapter.fromJson(reader)
                    if (readNumber == null) {
                        throw MoshiUtil.unexpectedNull(
                            "readNumber", "read_num", reader
                        )
                    }
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    userNum = intAdapter.fromJson(reader)
                    if (userNum == null) {
                        throw MoshiUtil.unexpectedNull(
                            "userNum", "user_num", reader
                        )
                    }
                    mask0 = mask0 and (1 shl 17).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including any nested object or array, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for any
        // enclosing adapter.
        reader.endObject()
        // -262144 is -1 with the low eighteen bits cleared, meaning every key was present, so the
        // !! operators and casts below cannot fail. A body lacking only "user_num" leaves bit 17
        // set, making mask0 -131072, and the reflective branch runs instead.
        return if (mask0 == -262144) {
            @Suppress("UNCHECKED_CAST")
            TopicBookModel(
                id = id!!,
                topicId = topicId!!,
                bookId = bookId!!,
                topicBookName = topicBookName as String,
                classId = classId!!,
                intro = intro as String,
                shortIntro = shortIntro as String,
                sequence = sequence!!,
                label = label as String,
                name = name as String,
                className = className as String,
                bookSubclass = bookSubclass as String,
                status = status!!,
                wordCount = wordCount!!,
                cover = cover,
                voteNumber = voteNumber!!,
                readNumber = readNumber!!,
                userNum = userNum!!
            )
        } else {
            // These parameter types must match the primary constructor of TopicBookModel in order,
            // followed by the Int mask and the marker class of the Kotlin defaults constructor.
            // Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<TopicBookModel> = this.constructorRef
                ?: TopicBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the same order. Reflection unboxes the Int placeholders, mask0
            // selects which parameters take their defaults, and the final null fills the marker
            // slot.
            localConstructor.newInstance(
                id,
                topicId,
                bookId,
                topicBookName,
                classId,
                intro,
                shortIntro,
                sequence,
                label,
                name,
                className,
                bookSubclass,
                status,
                wordCount,
                cover,
                voteNumber,
                readNumber,
                userNum,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is refused rather than written as JSON null, so callers that need null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TopicBookModel?) {
        if (value== null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Each property is written under the same key that options maps it from, in the same
        // order, so fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("topic_id")
        intAdapter.toJson(writer, value.topicId)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("topic_book_name")
        stringAdapter.toJson(writer, value.topicBookName)
        writer.name("class_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("sequence")
        intAdapter.toJson(writer, value.sequence)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("book_subclass")
        stringAdapter.toJson(writer, value.bookSubclass)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("wordCount")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("user_num")
        intAdapter.toJson(writer, value.userNum)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, which identifies this adapter when it is
     * printed.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TopicBookModel").append(')')
    }
}
