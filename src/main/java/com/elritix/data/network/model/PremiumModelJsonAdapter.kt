/*
 * Converts PremiumModel to and from a JSON object with eleven snake_case keys, such as
 * premium_coin, each tied to one property. fromJson reads keys in any order through three shared
 * adapters for Int, Long and String. It records which keys it saw in a bitmask, then calls either
 * the plain constructor or a cached reflective constructor that takes the mask. toJson writes
 * every property back under the same keys, so its output can be read again by fromJson.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PremiumModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumModel>() {

    @Volatile
    private var constructorRef: Constructor<PremiumModel>? = null

    /**
     * The order of keys here fixes the index selectName returns, so 0 is id and 10 is book_name.
     * Reordering entries without reordering the when branches in fromJson would send values to the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "premium_coin",
        "premium_remain",
        "premium_create",
        "premium_end",
        "type",
        "status",
        "desc",
        "action_name",
        "action",
        "book_name"
    )

    /**
     * Each value type has one adapter that serves every property of that type. The label argument
     * names only one of them, so "id" here also covers coin, remain and status.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * A key present with a JSON null throws through Util.unexpectedNull and never falls back to a
     * default. A key that is absent leaves its local at 0 or null and leaves its mask bit set.
     */
    override fun fromJson(reader: JsonReader): PremiumModel {
        var id = 0
        var coin = 0
        var remain = 0
        var createTime = 0L
        var endTime = 0L
        var type: String? = null
        var status = 0
        var desc: String? = null
        var buttonText: String? = null
        var action: String? = null
        var bookName: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Bit n pairs with option index n. For a duplicate key, clearing the bit again
                    // changes nothing and the later value replaces the earlier one.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "premium_coin", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    remain = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remain", "premium_remain", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    createTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createTime", "premium_create", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "premium_end", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    buttonText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buttonText", "action_name", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, so unknown keys of any
                    // shape are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all eleven low bits cleared the mask is -2048, not 0x7FF, and every String local is
        // non-null, so the casts below hold. A missing desc leaves 0x80 set, giving -1920 and the
        // else branch.
        if (mask0 == -2048) {
            // All properties were present.
            return PremiumModel(
                id = id,
                premiumCoin = coin,
                premiumRemain = remain,
                premiumCreate = createTime,
                premiumEnd = endTime,
                type = type as String,
                status = status,
                desc = desc as String,
                buttonText = buttonText as String,
                action = action as String,
                bookName = bookName as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<PremiumModel> = this.constructorRef
                ?: PremiumModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Long::class.java,
                    Long::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask follows the eleven values, and null fills the marker slot. For each set
            // bit, the constructor uses the property's default instead of the 0 or null passed
            // here.
            return localConstructor.newInstance(
                id,
                coin,
                remain,
                createTime,
                endTime,
                type,
                status,
                desc,
                buttonText,
                action,
                bookName,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing a JSON null. Keys are written in the same order as
     * the options list.
     */
    override fun toJson(writer: JsonWriter, value: PremiumModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("premium_coin")
        intAdapter.toJson(writer, value.premiumCoin)
        writer.name("premium_remain")
        intAdapter.toJson(writer, value.premiumRemain)
        writer.name("premium_create")
        longAdapter.toJson(writer, value.premiumCreate)
        writer.name("premium_end")
        longAdapter.toJson(writer, value.premiumEnd)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    /**
     * This fixed label is what printing the adapter shows.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PremiumModel)"

}
