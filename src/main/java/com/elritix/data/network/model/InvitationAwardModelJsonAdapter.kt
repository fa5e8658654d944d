/*
 * Maps the single JSON key cash onto InvitationAwardModel.money with Moshi. One mask bit records
 * whether cash was read. If it was, the constructor is called directly; otherwise a cached
 * default-argument constructor supplies money's default. toJson always writes cash.
 */
package com.elritix.data.network.model

import android.support.v4.media.session.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class InvitationAwardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvitationAwardModel>() {
    /**
     * Reflective constructor, cached for objects that lack cash.
     */
    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("cash")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "money")

    override fun fromJson(reader: JsonReader): InvitationAwardModel {
        // a cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        var money: Int? = b_2.c(reader, "reader", 0)
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null)
                        // An explicit null cash is rejected; only a missing key yields the
                        // default.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("money", "cash", reader)
                    else money = i
                    mask = mask and 0x00000001.inv()

                }
            }

        }
        reader.endObject()

        // 0xfffffffe means bit 0 was cleared, so cash was present.
        return if (mask == 0xfffffffe.toInt()) {
            InvitationAwardModel(
                money!!
            )
        } else {
            // Example: an empty object leaves mask at -1, so bit 0 is set and the constructor
            // ignores the money value passed, taking the default of zero instead.
            val constructorRef =
                this.constructorRef
                    ?: InvitationAwardModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            constructorRef.newInstance(
                money, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        // Null input throws instead of writing JSON null.
        val value_ = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value_.money)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvitationAwardModel)"
}
