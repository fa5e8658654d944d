/*
 * Moshi adapter that reads and writes DiscountInfoModel using the keys discount, is_bought,
 * is_expiry, desc and expiry_time. fromJson records each key it reads by clearing a bit in a mask.
 * It then calls the constructor directly when all five keys were read, or else calls the cached
 * synthetic constructor so that the missing properties get the defaults declared in
 * DiscountInfoModel. toJson writes all five keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The suppression covers toJson naming its parameter value_ rather than the inherited value.
 */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class DiscountInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount",
        "is_bought",
        "is_expiry",
        "desc",
        "expiry_time"
    )
    /**
     * The three Int properties share one adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "discount")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    @Volatile
    private var constructorRef: Constructor<DiscountInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        var discount: Int? = 0
        var bought: Int? = 0
        var expiry: Int? = 0
        var desc: String? = null
        var expiryTime: Long? = 0L
        // Bits 0x1 through 0x10 correspond to options indexes 0 through 4. Every bit starts set
        // and is cleared when its key is read, while an explicit JSON null throws instead.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount", "discount", reader
                    )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bought = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bought", "is_bought", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    expiry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiry", "is_expiry", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime", "expiry_time", reader
                    )
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 means all five low bits were cleared. If "desc" is absent, bit 0x8 stays set,
        // giving mask 0xFFFFFFE8, so the else branch runs and desc becomes "", the model's
        // default.
        return if (mask == 0xFFFFFFE0.toInt()) {
            DiscountInfoModel(
                discount = discount!!,
                bought = bought!!,
                expiry = expiry!!,
                desc = desc!!,
                expiryTime = expiryTime!!
            )
        } else {
            // The parameter types follow the model's order, followed by the mask and the marker
            // type. The result is stored in constructorRef so later reads skip the reflective
            // lookup.
            val localConstructor: Constructor<DiscountInfoModel> = this.constructorRef ?: DiscountInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A null desc passed here is replaced by the default because its bit is still set in
            // mask.
            localConstructor.newInstance(
                discount,
                bought,
                expiry,
                desc,
                expiryTime,
                mask,
                null
            )
        }
    }

    /**
     * A null model is rejected rather than written as JSON null; nullSafe() is needed for that.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountInfoModel?) {
        val model_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, model_.discount)
        writer.name("is_bought")
        intAdapter.toJson(writer, model_.bought)
        writer.name("is_expiry")
        intAdapter.toJson(writer, model_.expiry)
        writer.name("desc")
        stringAdapter.toJson(writer, model_.desc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, model_.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountInfoModel)"
}
