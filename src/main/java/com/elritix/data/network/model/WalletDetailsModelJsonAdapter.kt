/*
 * Writes WalletDetailsModel as a JSON object with eight fixed keys and parses such objects back,
 * routing int, string and long values through three adapters taken from the Moshi instance.
 * fromJson accepts the keys in any order, skips unknown keys and clears one bit of mask0 for each
 * key it reads. If all eight keys appeared, the model is built with its public constructor.
 * Otherwise a reflectively found constructor receives the mask, so absent properties take their
 * declared defaults; that constructor is cached after the first lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class WalletDetailsModelJsonAdapter(moshi: Moshi) : JsonAdapter<WalletDetailsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "target_id",
        "gold_num",
        "cash_num",
        "timeline",
        "client_time",
        "title"
    )

    /**
     * One int adapter serves id, userId, targetId and timeline, and one string adapter serves
     * goldNum, cashNum and title; the name argument is only a label taken from the first property
     * that uses it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goldNum")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "clientTime")

    /**
     * Filled on the first partial object and reused after that; volatile lets other threads see
     * the stored constructor, and concurrent first calls at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WalletDetailsModel>? = null

    override fun toJson(writer: JsonWriter, value: WalletDetailsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, in the same order as the options list.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("target_id")
        intAdapter.toJson(writer, value.targetId)
        writer.name("gold_num")
        stringAdapter.toJson(writer, value.goldNum)
        writer.name("cash_num")
        stringAdapter.toJson(writer, value.cashNum)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)
        writer.name("client_time")
        longAdapter.toJson(writer, value.clientTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        // The primitive-typed locals start at 0 or 0L rather than null because on the reflective
        // path they are passed unboxed into int and long parameters even when their key was
        // missing; the mask tells Kotlin to discard them.
        var id: Int? = 0
        var userId: Int? = 0
        var targetId: Int? = 0
        var goldNum: String? = null
        var cashNum: String? = null
        var timeline: Int? = 0
        var clientTime: Long? = 0L
        var title: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any key throws a JsonDataException naming the
                    // property, the JSON key and the reader's path, so null never replaces a
                    // default.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    // Each branch clears its own bit, from 0x01 through 0x80; a repeated key
                    // simply overwrites the earlier value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "targetId",
                        "target_id",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    goldNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "goldNum",
                        "gold_num",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    cashNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cashNum",
                        "cash_num",
                        reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "timeline",
                        "timeline",
                        reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    clientTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "clientTime",
                        "client_time",
                        reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared gives 0xffffff00. For example, a body lacking only title
        // leaves bit 0x80 set, giving 0xffffff80, so the reflective path runs and title becomes an
        // empty string.
        return if (mask0 == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            WalletDetailsModel(
                id = id as Int,
                userId = userId as Int,
                targetId = targetId as Int,
                goldNum = goldNum as String,
                cashNum = cashNum as String,
                timeline = timeline as Int,
                clientTime = clientTime as Long,
                title = title as String
            )
        } else {
            // The parameter list mirrors the eight properties in declaration order, followed by
            // the int mask and the marker type that Kotlin adds to the constructor of a class with
            // default arguments.
            val localConstructor: Constructor<WalletDetailsModel> = this.constructorRef ?:
                WalletDetailsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The marker slot takes null; the set bits in mask0 choose which of the preceding
            // values are replaced by defaults.
            localConstructor.newInstance(
                id,
                userId,
                targetId,
                goldNum,
                cashNum,
                timeline,
                clientTime,
                title,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletDetailsModel)"
}
