/*
 * Maps ShelfGradeBookModel to and from a JSON object with seven snake_case keys, delegating ints,
 * strings and ImageModel to adapters obtained from Moshi once at construction. It keeps no bit
 * mask or reflected constructor, because every property is required. fromJson collects values into
 * nullable locals while scanning keys in any order, then calls the constructor directly and fails
 * on the first absent key. toJson writes all seven keys in the class's declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel

@Suppress("unused")
class ShelfGradeBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfGradeBookModel>() {
    /**
     * Position in this list is the index selectName returns, so reordering the names means
     * reordering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id", "book_name", "section_id", "book_cover", "badge_text", "badge_color",
            "group_id"
        )

    /**
     * Shared by bookId, sectionId and groupId despite the single name passed here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bookName")

    private val imageModelAdapter: JsonAdapter<ImageModel> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    override fun toString(): String = "GeneratedJsonAdapter(ShelfGradeBookModel)"

    override fun fromJson(reader: JsonReader): ShelfGradeBookModel {
        // Null here means the key has not been seen yet; the checks after endObject rely on that.
        var localBookId: Int? = null
        var localBookName: String? = null
        var localSectionId: Int? = null
        var localBookCover: ImageModel? = null
        var localBadgeText: String? = null
        var localBadgeColor: String? = null
        var localGroupId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Absent keys and JSON null fail differently: null throws unexpectedNull right
                    // away, while an absent key is only caught by missingProperty at the end.
                    val value = this.intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("bookId", "book_id", reader)
                    localBookId = value
                }
                1 -> {
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("bookName", "book_name", reader)
                    localBookName = value
                }
                2 -> {
                    val value = this.intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("sectionId", "section_id", reader)
                    localSectionId = value
                }
                3 -> {
                    // The cover object is parsed by whatever ImageModel adapter the Moshi instance
                    // provides; a null cover is rejected like any other field.
                    val value = this.imageModelAdapter.fromJson(reader) ?:
                        throw unexpectedNull("bookCover", "book_cover", reader)
                    localBookCover = value
                }
                4 -> {
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("badgeText", "badge_text", reader)
                    localBadgeText = value
                }
                5 -> {
                    val value = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("badgeColor", "badge_color", reader)
                    localBadgeColor = value
                }
                6 -> {
                    val value = this.intAdapter.fromJson(reader) ?:
                        throw unexpectedNull("groupId", "group_id",
                        reader)
                    localGroupId = value
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, nested
                    // objects included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so with both book_name and group_id missing
        // the error names bookName; a repeated key keeps its last value.
        return ShelfGradeBookModel(
            localBookId ?: throw missingProperty("bookId", "book_id", reader),
            localBookName ?: throw missingProperty("bookName", "book_name", reader),
            localSectionId ?: throw missingProperty("sectionId", "section_id", reader),
            localBookCover ?: throw missingProperty("bookCover", "book_cover", reader),
            localBadgeText ?: throw missingProperty("badgeText", "badge_text", reader),
            localBadgeColor ?: throw missingProperty("badgeColor", "badge_color", reader),
            localGroupId ?: throw missingProperty("groupId", "group_id", reader)
        )
    }

    /**
     * A null model throws instead of writing JSON null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ShelfGradeBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        this.stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        this.intAdapter.toJson(writer, value.sectionId)
        writer.name("book_cover")
        this.imageModelAdapter.toJson(writer, value.bookCover)
        writer.name("badge_text")
        this.stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        this.stringAdapter.toJson(writer, value.badgeColor)
        writer.name("group_id")
        this.intAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }
}
