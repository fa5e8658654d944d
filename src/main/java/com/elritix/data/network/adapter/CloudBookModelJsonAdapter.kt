/*
 * Parses one JSON object into either a bookshelf folder or a single book, both returned as
 * BookShelfSource. fromJson first scans a look-ahead copy of the object for an "items" key,
 * consuming the real reader. It then parses the copy with either the folder key set or the book
 * key set. Each branch reads fields through shared Moshi adapters and records in a bitmask which
 * fields were present. It then calls the chosen model's Kotlin default-arguments constructor by
 * reflection, so absent fields take the model's own defaults; both constructors are looked up once
 * and cached in volatile fields.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.squareup.moshi.internal.Util as MoshiUtil
import bookshelf.BookShelfSource
import java.lang.reflect.Constructor
import java.util.Objects

class CloudBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSource>() {
    /**
     * Folder keys: selectName returns the index of the matched key, and the folder branch maps
     * indexes 0 to 4 to tid, name, order, top and items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "name", "order", "top", "items")

    /**
     * Book keys, listed in the same order as the model's constructor parameters, so index n from
     * selectName is also bit n of the book mask; for example, book_update is index 4 and bit 0x10.
     */
    private val optionsBook: JsonReader.Options = JsonReader.Options.of("tid", "name", "section_id", "book_status", "book_update", "book_chapters", "last_chapter_id", "last_chapter_title", "isGive", "book_cover", "book_score", "badge_text", "badge_color", "order", "order_file", "top")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "top")

    /**
     * Elements of items are read by whatever adapter this Moshi instance resolves for
     * CloudBookShelfModel.
     */
    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, CloudBookShelfModel::class.java), emptySet(), "books")

    /**
     * Returns null for a JSON null instead of throwing, which is why book_cover is the only book
     * key with no unexpectedNull check.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "bookUpdate")


    /**
     * Filled on the first folder parse and volatile so other threads see the stored value; two
     * threads racing may both look the constructor up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    @Volatile
    private var constructorRefBook: Constructor<CloudBookShelfModel>? = null

    override fun fromJson(reader: JsonReader): BookShelfSource? {

        //先判断这个Json是cloudfolder还是cloudbook
        val peek1 = reader.peekJson()
        // peekJson gives a separate reader positioned at this same object. The loop below consumes
        // the original reader to the object's end, so the caller sees the whole value used up,
        // while peek1 still starts at the opening brace.
        reader.beginObject()
        // Stays true, meaning a book, unless an items key exists; an items key with any value,
        // even null or an empty array, selects the folder branch.
        var tag = true
        while (reader.hasNext()) {
            if (reader.nextName() == "items") {
                reader.skipValue()
                tag = false
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()


        // Book branch. The initial values below are placeholders: while a field's mask bit is
        // still set, the synthetic constructor ignores the passed value and applies the model's
        // default.
        if (tag) {
            peek1.beginObject()
            var book_tId: String? = null

            var bookName: String? = null

            var sectionId: Int?

            sectionId = 0

            var bookUpdate: Long?

            bookUpdate = 0L

            var bookStatus: Int?

            bookStatus = 0

            var bookChapters: Int?

            bookChapters = 0

            var lastChapterId: Int?

            lastChapterId = 0

            var lastChapterTitle: String? = null

            var isGive: Int?

            isGive = 0

            var bookCover: ImageModel? = null
            var bookScore: String? = null

            var badgeText: String? = null

            var badgeColor: String? = null

            var order: Float?

            order = 0.0f

            var top: Int?

            top = 0

            // each bit marks a parameter that keeps its default value
            var mask0 = -1

            var orderFile: Float?

            orderFile = 0.0f

            // Each recognised key clears its bit. For example, {"tid":"a","name":"b","top":1}
            // clears 0x1, 0x2 and 0x8000, leaving mask0 as 0xFFFF7FFC, so every other parameter
            // takes its default.
            while (peek1.hasNext()) {
                when (peek1.selectName(optionsBook)) {
                    0 -> {
                        // A JSON null for any key except book_cover throws the JsonDataException
                        // built by unexpectedNull, naming the Kotlin property and the JSON key.
                        book_tId =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("tId", "tid", peek1)
                        mask0 = mask0 and 0x1.inv()
                    }

                    1 -> {
                        bookName =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("bookName", "name", peek1)
                        mask0 = mask0 and 0x2.inv()
                    }

                    2 -> {
                        sectionId =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", peek1)
                        mask0 = mask0 and 0x4.inv()
                    }

                    3 -> {
                        bookStatus =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("bookStatus", "book_status", peek1)
                        mask0 = mask0 and 0x8.inv()
                    }

                    4 -> {
                        bookUpdate =
                                longAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("bookUpdate", "book_update", peek1)
                        mask0 = mask0 and 0x10.inv()
                    }

                    5 -> {
                        bookChapters =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("bookChapters", "book_chapters", peek1)
                        mask0 = mask0 and 0x20.inv()
                    }

                    6 -> {
                        lastChapterId =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", peek1)
                        mask0 = mask0 and 0x40.inv()
                    }

                    7 -> {
                        lastChapterTitle =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", peek1)
                        mask0 = mask0 and 0x80.inv()
                    }

                    8 -> {
                        isGive =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("isGive", "isGive", peek1)
                        mask0 = mask0 and 0x100.inv()
                    }

                    9 -> {
                        // A null cover is accepted and still clears the bit, so an explicit null
                        // replaces the model's default cover rather than keeping it.
                        bookCover = nullableImageModelAdapter.fromJson(peek1)
                        mask0 = mask0 and 0x200.inv()
                    }

                    10 -> {
                        bookScore =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("bookScore", "book_score", peek1)
                        mask0 = mask0 and 0x400.inv()
                    }

                    11 -> {
                        badgeText =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", peek1)
                        mask0 = mask0 and 0x800.inv()
                    }

                    12 -> {
                        badgeColor =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", peek1)
                        mask0 = mask0 and 0x1000.inv()
                    }

                    13 -> {
                        order = floatAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("order", "order", peek1)
                        mask0 = mask0 and 0x2000.inv()
                    }

                    14 -> {
                        orderFile =
                                floatAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("orderFile", "order_file", peek1)
                        mask0 = mask0 and 0x4000.inv()
                    }

                    15 -> {
                        top =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("top", "top", peek1)
                        mask0 = mask0 and 0x8000.inv()
                    }

                    -1 -> {
                        // Unrecognised keys are skipped with their values, so extra fields in the
                        // payload do not fail the parse.
                        peek1.skipName()
                        peek1.skipValue()
                    }
                }
            }
            peek1.endObject()

            // The parameter list is the 16 fields, then the Int mask and the marker type that
            // select Kotlin's default-arguments constructor. Its order must match both the model's
            // constructor and the arguments passed to newInstance below.
            val constructor =
                    constructorRefBook
                            ?: CloudBookShelfModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java, String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                                constructorRefBook = it
                            }


            // The trailing null fills the marker parameter; exceptions thrown by the constructor
            // reach the caller wrapped by reflection.
            return constructor.newInstance(book_tId, bookName, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookCover, bookScore, badgeText, badgeColor, order, orderFile, top, mask0, null)

        } else {
            // Folder branch: parses the same object again from the look-ahead reader. Bits 0x1 to
            // 0x10 follow the constructor order tid, name, order, top, books.
            peek1.beginObject()
            var tId: String? = null

            var folderName: String? = null

            var order: Float?

            order = 0.0f

            var top: Int?

            top = 0

            var books: List<CloudBookShelfModel>? = null
            // each bit marks a parameter that keeps its default value
            var mask0 = -1


            while (peek1.hasNext()) {
                when (peek1.selectName(options)) {
                    0 -> {
                        tId =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("tid", "tid", peek1)
                        mask0 = mask0 and 0x1.inv()
                    }

                    1 -> {
                        folderName =
                                stringAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("folderName", "name", peek1)
                        mask0 = mask0 and 0x2.inv()
                    }

                    2 -> {
                        order =
                                floatAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("order", "order", peek1)
                        mask0 = mask0 and 0x4.inv()
                    }

                    3 -> {
                        top =
                                intAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("top", "top", peek1)
                        mask0 = mask0 and 0x8.inv()
                    }

                    4 -> {
                        // The JSON key is items but the value goes into books; a null items value
                        // throws here, even though the key's presence chose this branch.
                        books =
                                listOfCloudBookShelfModelAdapter.fromJson(peek1) ?: throw MoshiUtil.unexpectedNull("books", "items", peek1)
                        mask0 = mask0 and 0x10.inv()
                    }

                    -1 -> {
                        peek1.skipName()
                        peek1.skipValue()
                    }
                }
            }
            peek1.endObject()

            // The parameters are the five fields, the mask and the marker type, in the same order
            // as the arguments of the newInstance call below.
            val constructor =
                    constructorRef
                            ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                                constructorRef = it
                            }


            return constructor.newInstance(tId, folderName, order, top, books, mask0, null)

        }


    }

    override fun toJson(writer: JsonWriter, value: BookShelfSource?) {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudBookModel)"
}
