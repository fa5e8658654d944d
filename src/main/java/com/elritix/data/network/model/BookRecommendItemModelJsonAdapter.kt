/*
 * Converts BookRecommendItemModel to and from JSON with Moshi. Reading walks the object once,
 * matches each key against a fixed option list and decodes the value with a delegate adapter for
 * its type. It also clears one bit in a mask for every field it sees. When every field was
 * present, the data class constructor is called directly; otherwise a constructor that applies the
 * Kotlin default values is found by reflection once, cached and given the mask. Writing emits all
 * fifteen fields in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BookRecommendItemModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BookRecommendItemModel>() {

    /**
     * The order of these keys fixes the index that selectName returns, so each when branch in
     * fromJson, and the bit it clears (1 shl index), depends on this order; inserting a key
     * mid-list would shift every later branch.
     */
    private val options = JsonReader.Options.of("type", "book_id", "event_id", "prize_id",
            "prize_value", "free_end_time", "free_time_limit", "book_name", "book_cover",
            "book_score", "book_status", "book_status_name", "receive_method", "subclass_name",
            "receive_status")

    /**
     * One Int adapter serves all nine integer fields, both when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "freeEndTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Its result is the only one stored without a null check, since cover is the one nullable
     * property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<BookRecommendItemModel>? = null

    override fun fromJson(reader: JsonReader): BookRecommendItemModel {
        // Locals start at placeholder values of zero or null. In the all-present path each one is
        // overwritten, and in the defaulting path any slot whose mask bit is still set is ignored
        // in favour of the property's declared default.
        var type: Int? = 0
        var bookId: Int? = 0
        var eventId: Int? = 0
        var prizeId: Int? = 0
        var prizeValue: Int? = 0
        var freeEndTime: Long? = 0L
        var freeTimeLimit: Int? = 0
        var name: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0f
        var status: Int? = 0
        var bookStatusName: String? = null
        var receiveMethod: Int? = 0
        var className: String? = null
        var receiveStatus: Int? = 0

        // Starts with all 32 bits set, and bit i is cleared when the key at options index i is
        // read, so a set bit among the low 15 marks a field missing from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched index in options, or -1 for an unknown key; a repeated key runs
            // its branch again, so the last value wins and its bit simply stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader)
                    // A JSON null for a non-null property is rejected here with an error naming
                    // both the Kotlin property and the JSON key, instead of being stored as null.
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                    // 1.inv() is all ones except bit 0, so the and clears only the bit for type;
                    // later branches clear bits 1 to 14 with 2, 4 and so on up to 16384.
                    mask = mask and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    eventId = intAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    prizeId = intAdapter.fromJson(reader)
                    if (prizeId == null) {
                        throw MoshiUtil.unexpectedNull("prizeId", "prize_id", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    prizeValue = intAdapter.fromJson(reader)
                    if (prizeValue == null) {
                        throw MoshiUtil.unexpectedNull("prizeValue", "prize_value", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    freeEndTime = longAdapter.fromJson(reader)
                    if (freeEndTime == null) {
                        throw MoshiUtil.unexpectedNull("freeEndTime", "free_end_time", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    freeTimeLimit = intAdapter.fromJson(reader)
                    if (freeTimeLimit == null) {
                        throw MoshiUtil.unexpectedNull("freeTimeLimit", "free_time_limit", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    // There is no null check here, so a JSON null for book_cover is stored as
                    // null, still counts as present and clears bit 8.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    score = floatAdapter.fromJson(reader)
                    if (score == null) {
                        throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    }
                    mask = mask and 512.inv()
                }
                10 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    }
                    mask = mask and 1024.inv()
                }
                11 -> {
                    bookStatusName = stringAdapter.fromJson(reader)
                    if (bookStatusName == null) {
                        throw MoshiUtil.unexpectedNull("bookStatusName",
                                "book_status_name", reader)
                    }
                    mask = mask and 2048.inv()
                }
                12 -> {
                    receiveMethod = intAdapter.fromJson(reader)
                    if (receiveMethod == null) {
                        throw MoshiUtil.unexpectedNull("receiveMethod",
                                "receive_method", reader)
                    }
                    mask = mask and 4096.inv()
                }
                13 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw MoshiUtil.unexpectedNull("className", "subclass_name", reader)
                    }
                    mask = mask and 8192.inv()
                }
                14 -> {
                    receiveStatus = intAdapter.fromJson(reader)
                    if (receiveStatus == null) {
                        throw MoshiUtil.unexpectedNull("receiveStatus",
                                "receive_status", reader)
                    }
                    mask = mask and 16384.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffff8000 is the mask with bits 0 to 14 all cleared and the upper 17 bits still set,
        // which happens only when all fifteen keys were read. The !! assertions hold because every
        // stored value was null-checked, except cover, which is passed as it is.
        return if (mask == 0xffff8000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            BookRecommendItemModel(
                    type = type!!,
                    id = bookId!!,
                    eventId = eventId!!,
                    prizeId = prizeId!!,
                    prizeValue = prizeValue!!,
                    freeEndTime = freeEndTime!!,
                    freeTimeLimit = freeTimeLimit!!,
                    name = name!!,
                    cover = cover,
                    score = score!!,
                    status = status!!,
                    bookStatusName = bookStatusName!!,
                    receiveMethod = receiveMethod!!,
                    className = className!!,
                    receiveStatus = receiveStatus!!
            )
        } else {
            // Uses the constructor Kotlin adds for default arguments, which takes the fifteen
            // property types, an int mask and a DefaultConstructorMarker. For JSON holding only
            // book_id and book_name, the mask is -1 with bits 1 and 7 cleared, so bits 0, 2 to 6
            // and 8 to 14 stay set and those properties take their declared defaults.
            val localConstructor: Constructor<BookRecommendItemModel> =
                    this.constructorRef ?: BookRecommendItemModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            ImageModel::class.java,
                            Float::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the declaration order of BookRecommendItemModel, then the mask
            // that selects defaults, then null for the marker slot.
            localConstructor.newInstance(
                    type,
                    bookId,
                    eventId,
                    prizeId,
                    prizeValue,
                    freeEndTime,
                    freeTimeLimit,
                    name,
                    cover,
                    score,
                    status,
                    bookStatusName,
                    receiveMethod,
                    className,
                    receiveStatus,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes every property, default values included, under the same keys that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: BookRecommendItemModel?) {
        // A null model is refused outright instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.name("prize_value")
        intAdapter.toJson(writer, value_.prizeValue)
        writer.name("free_end_time")
        longAdapter.toJson(writer, value_.freeEndTime)
        writer.name("free_time_limit")
        intAdapter.toJson(writer, value_.freeTimeLimit)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("book_status_name")
        stringAdapter.toJson(writer, value_.bookStatusName)
        writer.name("receive_method")
        intAdapter.toJson(writer, value_.receiveMethod)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("receive_status")
        intAdapter.toJson(writer, value_.receiveStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookRecommendItemModel)"
}
