/*
 * Converts PaymentResultModel to and from a JSON object with the keys code, desc and data, handing
 * each value to an adapter obtained from the Moshi instance. Reading fills local slots and a bit
 * mask that records which keys appeared. The model is then built through its normal constructor
 * when all three appeared, or otherwise through the defaults constructor found by reflection and
 * cached in constructorRef. purchaseToken and skuId are never read or written, so they always end
 * up as their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class PaymentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResultModel>() {

    /**
     * selectName returns the position of a matched key in this list, so indexes 0, 1 and 2 must
     * stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> = moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

    override fun fromJson(p0: JsonReader): PaymentResultModel? {
        var result0: Int? = 0
        // Every bit starts set, meaning use the default. Bit 0 is code, bit 1 desc and bit 2 data;
        // bits 3 and 4, for purchaseToken and skuId, are never cleared.
        var mask0 = -1
        var result1: String? = null
        var result2: DialogRecommendModel? = null
        p0.beginObject()
        while (p0.hasNext()) {
            when (p0.selectName(options)) {
                0 -> {
                    result0 = intAdapter.fromJson(p0)
                    if (result0 == null) {
                        // An explicit JSON null is rejected rather than replaced by the default.
                        throw MoshiUtil.unexpectedNull("code", "code", p0)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(p0)
                    if (result1 == null) {
                        throw MoshiUtil.unexpectedNull("message", "desc", p0)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = dialogRecommendModelAdapter.fromJson(p0)
                    if (result2 == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", p0)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    p0.skipName()
                    p0.skipValue()
                }
            }
        }
        p0.endObject()
        // The mask is 0xfffffff8 only when code, desc and data are all present. With desc missing
        // it is 0xfffffffa, so bit 1 stays set and the reflective path gives message its default.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentResultModel(
                code = result0!!,
                message = result1 as String,
                data = result2 as DialogRecommendModel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                PaymentResultModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                    DialogRecommendModel::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).
                    also {
                    constructorRef = it
                }
            // Values for absent keys are ignored here, because their mask bits tell the
            // constructor to use the declared defaults instead.
            localConstructor.newInstance(
                /* code = */ result0,
                /* message = */ result1,
                /* data_ = */ result2,
                /* purchaseToken = */ null,
                /* skuId = */ null,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    override fun toJson(p0: JsonWriter, p1: PaymentResultModel?) {
        if (p1 == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        p0.beginObject()
        p0.name("code")
        intAdapter.toJson(p0, p1.code)
        p0.name("desc")
        stringAdapter.toJson(p0, p1.message)
        p0.name("data")
        dialogRecommendModelAdapter.toJson(p0, p1.data)
        p0.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentResultModel").append(')')
    }
}
