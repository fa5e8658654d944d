/*
 * Converts CouponPopupModel to and from JSON, passing the nested "data" object to a
 * CouponPopupInfoModel adapter resolved from the same Moshi instance. fromJson records which of
 * the four keys appeared in a bit mask and uses the primary constructor only when all four did.
 * Otherwise it calls the reflected default-argument constructor, cached in constructorRef, so
 * absent fields take their defaults. toJson writes the four keys in a fixed order, nesting data
 * through the same adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CouponPopupModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupModel>() {

    @Volatile
    private var constructorRef: Constructor<CouponPopupModel>? = null

    /**
     * Option indexes 0 to 3 correspond to mask bits 1, 2, 4 and 8 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "message", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    /**
     * The nested object is parsed and written entirely inside this adapter; only its result or its
     * exception comes back here.
     */
    private val couponPopupInfoModelAdapter: JsonAdapter<CouponPopupInfoModel> =
        moshi.adapter(CouponPopupInfoModel::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CouponPopupModel)"

    override fun fromJson(reader: JsonReader): CouponPopupModel {
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        // This stays null until read. If data is absent, its mask bit stays set and the
        // constructor supplies the default empty CouponPopupInfoModel instead of this null.
        var data: CouponPopupInfoModel? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw MoshiUtil.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw MoshiUtil.unexpectedNull("message", "message", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    data = couponPopupInfoModelAdapter.fromJson(reader)
                    if (data == null) {
                        // A literal null for data fails rather than falling back to the default
                        // object.
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Four cleared bits give -1 and not 0xF, which is -16. Example: a response without
        // "message" keeps bit 2 set, the mask becomes -12 and the reflective branch fills message
        // with "".
        return if (mask == -16) {
            CouponPopupModel(code!!, desc as String, message as String, data as CouponPopupInfoModel)
        } else {
            // The parameter list is the four property types followed by the Int mask and the
            // DefaultConstructorMarker. The lookup runs only while constructorRef is still null.
            val localConstructor: Constructor<CouponPopupModel> =
                this.constructorRef ?: CouponPopupModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    CouponPopupInfoModel::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                code, desc, message, data, mask, /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws here; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: CouponPopupModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        couponPopupInfoModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
