/*
 * Converts PaymentChannelsModel to and from a JSON object with keys data and is_review, handing
 * the channel list to Moshi's adapter for List<PaymentChannelModel>. fromJson records which keys
 * appeared in a two-bit mask. It then builds the model directly when both keys were seen, or
 * through the cached synthetic constructor so the class defaults fill any gap.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GeneratedJsonAdapter for [PaymentChannelsModel]
 */
class PaymentChannelsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "is_review"
    )
    /**
     * The list adapter comes from Moshi for the parameterized type, so each element is decoded by
     * whatever adapter Moshi holds for PaymentChannelModel.
     */
    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java), emptySet(), "channels")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isReview")

    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    override fun fromJson(reader: JsonReader): PaymentChannelsModel {
        var channels: List<PaymentChannelModel>? = null
        // false is only a placeholder for the primitive boolean slot. When is_review is absent its
        // bit stays set and the constructor uses the default instead.
        var isReview: Boolean = false
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader)
                                            ?: throw MoshiUtil.unexpectedNull("channels", "data", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    isReview =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isReview", "is_review", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // For example, {"data": []} clears only bit 0x1, so mask is 0x1.inv() rather than
        // 0x3.inv(). The model is then built by the synthetic constructor, with isReview taken
        // from its default, false.
        if (mask == 0x3.inv()) {
            // Every property was present, so the primary constructor is used
            return PaymentChannelsModel(
                    channels as List<PaymentChannelModel>,
                    isReview
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<PaymentChannelsModel> = this.constructorRef
                ?: PaymentChannelsModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the two values, the mask and null for the marker parameter. A null
            // channels passed here is replaced by the default empty list because its bit is still
            // set.
            return localConstructor.newInstance(
                    channels,
                    isReview,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentChannelsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelsModel)"
}
