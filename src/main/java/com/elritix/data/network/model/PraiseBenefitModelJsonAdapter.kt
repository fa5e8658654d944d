/*
 * Converts PraiseBenefitModel to and from a JSON object whose only key, "is_receive", holds an
 * integer. A one-bit mask records whether that key was read. If it was, the model is built
 * directly; otherwise a cached reflective defaults constructor applies the model's own default.
 * Other keys are ignored.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PraiseBenefitModelJsonAdapter(moshi: Moshi) : JsonAdapter<PraiseBenefitModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isReceive")

    @Volatile
    private var constructorRef: Constructor<PraiseBenefitModel>? = null

    override fun fromJson(reader: JsonReader): PraiseBenefitModel = try {
        reader.beginObject()
        var isReceive: Int? = 0
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = intAdapter.fromJson(reader)
                    // An explicit JSON null throws rather than falling back to the default.
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("isReceive", "is_receive", reader)
                    } else {
                        isReceive = _value
                        mask = mask and 1.inv()
                    }
                }
            }
        }
        reader.endObject()
        // For {} the mask stays -1, so the fallback runs and isReceive comes out as the class
        // default 1, not the 0 this local variable starts with.
        if (mask == -2) {
            PraiseBenefitModel(
                isReceive = isReceive!!
            )
        } else {
            val localConstructor: Constructor<PraiseBenefitModel> = this.constructorRef ?:
            PraiseBenefitModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(isReceive, mask, null)
        }
    } catch (t: Throwable) {
        throw t
    }

    /**
     * Always writes "is_receive", so a model built from an empty object is serialized with its
     * defaulted value of 1.
     */
    override fun toJson(writer: JsonWriter, value_: PraiseBenefitModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_receive")
        intAdapter.toJson(writer, value_.isReceive)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PraiseBenefitModel").append(')')
    }
}
