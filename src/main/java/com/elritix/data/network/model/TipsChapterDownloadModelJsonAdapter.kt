/*
 * Converts between TipsChapterDownloadModel and JSON objects with the keys discount,
 * discount_relief and whole_subscribe through Moshi. fromJson decodes each known key with a
 * delegate adapter for its type and clears one mask bit for each key it sees. When all keys are
 * present it calls the primary constructor; otherwise it calls the default-arguments constructor
 * through reflection, passing that mask. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class TipsChapterDownloadModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TipsChapterDownloadModel>() {

    /**
     * Default-arguments constructor, looked up the first time it is needed and then cached.
     * Volatile makes the stored reference visible to other threads, and concurrent first calls at
     * most repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TipsChapterDownloadModel>? = null

    /**
     * The key order sets the indices selectName returns: 0 is discount, 1 is discount_relief and 2
     * is whole_subscribe, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount",
        "discount_relief",
        "whole_subscribe"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "discount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "discountRelief"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "wholeSubscribe"
    )

    override fun fromJson(reader: JsonReader): TipsChapterDownloadModel? {
        // When a key is absent, 0f and 0 only fill the primitive parameter slots of the reflective
        // call; the set mask bit makes the constructor ignore them.
        var discount: Float? = 0f
        var discountRelief: String? = null
        var wholeSubscribe: Int? = 0
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    discount = floatAdapter.fromJson(reader)
                    if (discount == null) {
                        // A JSON null for a non-null property fails with Moshi's unexpected-null
                        // error, which names both the property and the JSON key.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("discount", "discount", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    discountRelief = stringAdapter.fromJson(reader)
                    if (discountRelief == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    wholeSubscribe = intAdapter.fromJson(reader)
                    if (wholeSubscribe == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    }
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask == -8) {
            return TipsChapterDownloadModel(
                discount = discount!!,
                discountRelief = discountRelief!!,
                wholeSubscribe = wholeSubscribe!!
            )
        }
        // Missing properties are filled in by the default-arguments constructor
        val constructor = constructorRef ?: TipsChapterDownloadModel::class.java.getDeclaredConstructor(
            Float::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: with only discount present the mask is -1 and inv(1) = -2, so bits 1 and 2 stay
        // set and the constructor uses its own defaults for discountRelief and wholeSubscribe. All
        // three bits cleared gives -8, which the check above catches. The trailing null fills the
        // marker parameter.
        return constructor.newInstance(discount, discountRelief, wholeSubscribe, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TipsChapterDownloadModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value.wholeSubscribe)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TipsChapterDownloadModel)"
    }
}
