/*
 * Converts BatchSubscribeInfoModel to and from JSON, mapping eight snake_case keys onto the
 * model's properties; origin_price feeds price, real_price feeds discountPrice and discount_relief
 * feeds discountText. fromJson reads the object once, decodes each recognised value with a shared
 * string, int or float adapter, and clears that property's bit in a mask. After the object ends,
 * the mask decides between the primary constructor and a cached reflected constructor that
 * substitutes the model's defaults for keys that never appeared. toJson writes all eight keys in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeInfoModel>() {
    /**
     * selectName returns 0 for start_chapter_title up to 7 for discount_relief, so adding or
     * moving a name means renumbering both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_chapter_title",
            "end_chapter_title",
            "count",
            "origin_price",
            "real_price",
            "dedicated_premium",
            "discount",
            "discount_relief")

    /**
     * Three adapters cover all eight properties: stringAdapter serves both titles and
     * discountText, intAdapter the four integers, and floatAdapter discount alone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startChapterTitle")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "discount")
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel? {
        // The string locals become non-null only when their key is read; values whose bit stays
        // set are ignored by the reflected constructor, which uses the defaults instead.
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        var count: Int = 0
        var price: Int = 0
        var discountPrice: Int = 0
        var dedicatedPremium: Int = 0
        var discount: Float = 0f
        var discountText: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, so extra fields in the body
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A null start_chapter_title throws JsonDataException instead of falling back
                    // to the empty-string default; only a missing key gets the default.
                    startChapterTitle = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("startChapterTitle",
                                    "start_chapter_title",
                                    reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    endChapterTitle = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("endChapterTitle",
                                    "end_chapter_title",
                                    reader)

                    mask = mask and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("count",
                                    "count",
                                    reader)

                    mask = mask and 4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("price",
                                    "origin_price",
                                    reader)

                    mask = mask and 8.inv()
                }
                4 -> {
                    discountPrice = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discountPrice",
                                    "real_price",
                                    reader)

                    mask = mask and 16.inv()
                }
                5 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("dedicatedPremium",
                                    "dedicated_premium",
                                    reader)

                    mask = mask and 32.inv()
                }
                6 -> {
                    // discount is read as a Float, so an integer JSON number such as 1 is accepted
                    // as 1.0.
                    discount = floatAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discount",
                                    "discount",
                                    reader)

                    mask = mask and 64.inv()
                }
                7 -> {
                    discountText = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("discountText",
                                    "discount_relief",
                                    reader)

                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()

        // Clearing the low eight bits of -1 gives -256, so this branch needs every key. The string
        // casts hold because each string's bit is cleared only after a non-null read.
        return if (mask == -256) {
            BatchSubscribeInfoModel(startChapterTitle as String,
                    endChapterTitle as String,
                    count,
                    price,
                    discountPrice,
                    dedicatedPremium,
                    discount,
                    discountText as String)
        } else {
            // Some properties were missing: use the synthetic constructor that applies defaults by mask.
            val localConstructor: Constructor<BatchSubscribeInfoModel> = constructorRef
                    ?: BatchSubscribeInfoModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Float::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // For a body with only count and real_price, the values 4 and 16 are cleared and the
            // mask is -21. The constructor then keeps count and discountPrice and uses "" for both
            // titles and discountText, 0 for price and dedicatedPremium, and 0f for discount. The
            // null fills the marker parameter.
            localConstructor.newInstance(startChapterTitle,
                    endChapterTitle,
                    count,
                    price,
                    discountPrice,
                    dedicatedPremium,
                    discount,
                    discountText,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeInfoModel?) {
        // Writing null is refused; nullSafe() must wrap the adapter for nullable output.
        val checkedValue = value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its value equals the default, under the same names
        // fromJson reads.
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, checkedValue.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, checkedValue.endChapterTitle)
        writer.name("count")
        intAdapter.toJson(writer, checkedValue.count)
        writer.name("origin_price")
        intAdapter.toJson(writer, checkedValue.price)
        writer.name("real_price")
        intAdapter.toJson(writer, checkedValue.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, checkedValue.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, checkedValue.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, checkedValue.discountText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BatchSubscribeInfoModel)"
    }
}
