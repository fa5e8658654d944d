/*
 * Converts LastPageBookInfoModel to and from a JSON object of four integer fields. fromJson fills
 * nullable locals as keys arrive in any order and skips unknown keys. Only after endObject does it
 * check that every field was set. toJson writes the four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class LastPageBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<LastPageBookInfoModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "follow_status", "book_id", "is_original_book")

    /**
     * The only value adapter, because every property is an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "userId"
    )

    override fun fromJson(reader: JsonReader): LastPageBookInfoModel {
        // Each local stays null until its key is read, so a null at the end means that key was
        // absent.
        var userId: Int? = null
        var followStatus: Int? = null
        var bookId: Int? = null
        var isOriginalBook: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull naming both the Kotlin name userId and the
                // JSON name user_id.
                0 -> userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                1 -> followStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("followStatus", "follow_status", reader)
                2 -> bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                3 -> isOriginalBook = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isOriginalBook", "is_original_book", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"user_id":5,"book_id":9} sets userId and bookId, then throws missingProperty
        // for followStatus, the first absent field in argument order.
        return LastPageBookInfoModel(
            userId = userId ?: throw MoshiUtil.missingProperty("userId", "user_id", reader),
            followStatus = followStatus ?: throw MoshiUtil.missingProperty("followStatus", "follow_status", reader),
            bookId = bookId ?: throw MoshiUtil.missingProperty("bookId", "book_id", reader),
            isOriginalBook = isOriginalBook ?: throw MoshiUtil.missingProperty("isOriginalBook", "is_original_book", reader)
        )
    }

    /**
     * Throws on a null value instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value: LastPageBookInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("follow_status")
        intAdapter.toJson(writer, value.followStatus)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("is_original_book")
        intAdapter.toJson(writer, value.isOriginalBook)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LastPageBookInfoModel)"
}
