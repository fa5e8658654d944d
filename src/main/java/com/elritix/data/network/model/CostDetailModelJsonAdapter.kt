/*
 * Converts CostDetailModel to and from a JSON object with snake_case keys. It uses shared Int,
 * Long and String adapters obtained from the supplied Moshi instance. fromJson reads the object
 * key by key, stores each recognised value and clears one bit of an Int mask per key. If all nine
 * keys arrived it calls the plain constructor; otherwise it calls Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes all nine keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CostDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    /**
     * A key's position in this list is the index selectName returns, so the order must match the
     * when branches and mask bits in fromJson (0 = id through 8 = is_batch).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "book_id", "chapter_id", "coin", "premium", "cost_time", "chapter_title",
        "reduction_coin", "is_batch"
    )

    /**
     * This one Int adapter serves all seven Int properties; Long and String each get their own
     * adapter below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "costTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "chapterTitle"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CostDetailModel)"

    override fun fromJson(reader: JsonReader): CostDetailModel {
        // These are placeholders. A key missing from the JSON leaves its value here, but its mask
        // bit stays set, so the default-argument constructor ignores the placeholder and uses the
        // declared default.
        var id: Int? = 0
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var costTime: Long? = 0L
        var chapterTitle: String? = null
        var discountCoin: Int? = 0
        var batch: Int? = 0

        // -1 has every bit set. Bit n is cleared when the key at options index n is read, so a bit
        // still set afterwards means that parameter was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value, so extra fields do not
            // fail parsing. A repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A present key holding JSON null is rejected rather than treated as missing;
                    // the error names both the Kotlin property and the JSON key.
                    if (id == null) throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw MoshiUtil.unexpectedNull("coin", "coin", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw MoshiUtil.unexpectedNull("premium", "premium", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    costTime = longAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw MoshiUtil.unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask = mask and 32.inv()
                }

                6 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw MoshiUtil.unexpectedNull(
                            "chapterTitle", "chapter_title", reader
                        )
                    }
                    mask = mask and 64.inv()
                }

                7 -> {
                    discountCoin = intAdapter.fromJson(reader)
                    if (discountCoin == null) {
                        throw MoshiUtil.unexpectedNull(
                            "discountCoin", "reduction_coin", reader
                        )
                    }
                    mask = mask and 128.inv()
                }

                8 -> {
                    batch = intAdapter.fromJson(reader)
                    if (batch == null) {
                        throw MoshiUtil.unexpectedNull("batch", "is_batch", reader)
                    }
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // Reading all nine keys clears bits 0 to 8: -1 and not 0x1FF gives 0xFFFFFE00, which is
        // -512. Every local is then non-null because each branch threw on null. Example: without
        // is_batch, bit 8 remains, the mask is -256 and the else branch runs.
        return if (mask == 0xfffffe00.toInt()) {
            CostDetailModel(
                id!!, bookId!!, chapterId!!, coin!!, premium!!,
                costTime!!, chapterTitle as String, discountCoin!!, batch!!
            )
        } else {
            // The signature is the nine property types, then the Int mask and the
            // DefaultConstructorMarker that Kotlin appends to its default-argument constructor.
            val localConstructor: Constructor<CostDetailModel> =
                this.constructorRef ?: CostDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The marker argument is passed as null; the mask tells the constructor which
            // parameters to replace with their defaults.
            localConstructor.newInstance(
                id, bookId, chapterId, coin, premium, costTime, chapterTitle,
                discountCoin, batch, mask, /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Output always contains all nine keys, even when values equal their defaults. Callers that
     * need to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CostDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.discountCoin)
        writer.name("is_batch")
        intAdapter.toJson(writer, value.batch)
        writer.endObject()
    }
}
