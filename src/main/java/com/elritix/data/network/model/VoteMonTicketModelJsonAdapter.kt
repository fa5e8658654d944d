/*
 * Converts VoteMonTicketModel to and from a JSON object with the keys book_month_ticket and
 * user_month_ticket, handing each value to a string or int adapter taken from the Moshi instance
 * at construction. fromJson reads the keys in any order and skips unknown ones. It records each
 * key it sees as a cleared bit in a mask. When both keys were present it calls the constructor
 * directly. Otherwise it calls, through reflection, the constructor that takes the mask, so Kotlin
 * fills the missing properties with their declared defaults; that constructor is looked up once
 * and cached in a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class VoteMonTicketModelJsonAdapter(moshi: Moshi) : JsonAdapter<VoteMonTicketModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_month_ticket", "user_month_ticket")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookMonthTicket")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userMonthTicket")

    @Volatile
    private var constructorRef: Constructor<VoteMonTicketModel>? = null

    override fun toJson(writer: JsonWriter, value: VoteMonTicketModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value.bookMonthTicket)
        writer.name("user_month_ticket")
        intAdapter.toJson(writer, value.userMonthTicket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VoteMonTicketModel {
        var bookMonthTicket: String? = null
        // Starts at 0, not null, because on the reflective path this value is still passed to a
        // primitive int parameter even when the key was missing, and null could not be unboxed
        // there; the mask makes Kotlin discard it.
        var userMonthTicket: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookMonthTicket = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookMonthTicket",
                            "book_month_ticket",
                            reader
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    userMonthTicket = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "userMonthTicket",
                            "user_month_ticket",
                            reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 means both keys were read. For example, {"user_month_ticket":3}
        // leaves mask0 at 0xfffffffd, so the else path runs with bit 0 still set and
        // bookMonthTicket becomes its default empty string.
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            VoteMonTicketModel(
                bookMonthTicket = bookMonthTicket as String,
                userMonthTicket = userMonthTicket as Int
            )
        } else {
            val localConstructor: Constructor<VoteMonTicketModel> = this.constructorRef ?:
                VoteMonTicketModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                bookMonthTicket,
                userMonthTicket,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(VoteMonTicketModel)"
}
