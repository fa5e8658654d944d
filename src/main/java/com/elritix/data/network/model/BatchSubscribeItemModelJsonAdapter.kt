/*
 * Converts BatchSubscribeItemModel to and from a JSON object with the keys count, discount and
 * discount_desc. fromJson decodes each recognised key and clears a mask bit for each property. It
 * then calls the primary constructor when all three were seen, and otherwise a cached reflected
 * constructor that applies the model's defaults. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BatchSubscribeItemModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BatchSubscribeItemModel>() {

    /**
     * The index order here must match the when branches and the bit values 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count",
            "discount",
            "discount_desc")

    /**
     * intAdapter serves both count and discount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "discountDesc")
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeItemModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel? {
        var count = 0
        var discount = 0
        var discountDesc: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit null throws JsonDataException; only an absent key uses the
                    // default.
                    count = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("count",
                                    "count",
                                    reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    discount = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discount",
                                    "discount",
                                    reader)

                    mask = mask and 2.inv()
                }
                2 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discountDesc",
                                    "discount_desc",
                                    reader)

                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 1, 2 and 4 cleared is -8, so this branch requires all three keys.
        // discountDesc is non-null here because its bit is cleared only after a non-null read.
        return if (mask == -8) {
            BatchSubscribeItemModel(count, discount, discountDesc as String)
        } else {
            // Some properties were missing: use the synthetic constructor that applies defaults by mask.
            val localConstructor: Constructor<BatchSubscribeItemModel> = constructorRef
                    ?: BatchSubscribeItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // For {"count": 3} the mask is -2, so count stays 3 while discount becomes 0 and
            // discountDesc becomes the empty string; the null fills the marker parameter.
            localConstructor.newInstance(count, discount, discountDesc, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeItemModel?) {
        // Null input is refused; wrap the adapter with nullSafe() to write null.
        val checkedValue = value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, checkedValue.count)
        writer.name("discount")
        intAdapter.toJson(writer, checkedValue.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, checkedValue.discountDesc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BatchSubscribeItemModel)"
    }
}
