/*
 * Converts ActOperationListModel to and from JSON with Moshi, handing the "data" array to a
 * List<ActOperationModel> adapter and "total" to an Int adapter. fromJson accepts the keys in any
 * order, skips unknown ones, and records in a bit mask which properties arrived. toJson always
 * writes both keys. When both properties were read, the public constructor is called. Otherwise
 * the defaults constructor is found by reflection once, cached in constructorRef, and given the
 * mask so that each missing property takes its declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActOperationListModelJsonAdapter(
    moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.ActOperationListModel>() {
    /**
     * Lazily cached defaults constructor. Volatile makes a value stored by one thread visible to
     * the others, and a race between first calls only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<com.elritix.data.network.model.ActOperationListModel>? = null

    /**
     * The name order fixes the indexes that selectName returns: 0 for "data" and 1 for "total".
     * These indexes match the when branches and the mask bits below.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("data", "total")

    private val listOfActOperationModelAdapter:
        com.squareup.moshi.JsonAdapter<kotlin.collections.List<com.elritix.data.network.model.ActOperationModel>> =
            moshi.adapter(
                com.squareup.moshi.Types.newParameterizedType(
                    kotlin.collections.List::class.java,
                    com.elritix.data.network.model.ActOperationModel::class.java
                ),
                kotlin.collections.emptySet(),
                "list"
            )

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
        moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "total")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")

        append("ActOperationListModel")

        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader):
        com.elritix.data.network.model.ActOperationListModel {
        var list: kotlin.collections.List<com.elritix.data.network.model.ActOperationModel>? = null
        var total: kotlin.Int? = 0

        // A set bit i means property i was not seen. The mask starts with every bit set, and each
        // branch clears only its own bit.
        var mask0: kotlin.Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "data" throws instead of falling back to the
                    // default. A repeated key overwrites the earlier value.
                    list = listOfActOperationModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("list", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("total", "total", reader)

                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives 0xfffffffc, which selects the direct call. For example, JSON
        // with only "total" leaves mask0 at 0xfffffffd; bit 0 is still set, so list becomes
        // emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            com.elritix.data.network.model.ActOperationListModel(
                list = list as kotlin.collections.List<com.elritix.data.network.model.ActOperationModel>,
                total = total!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<com.elritix.data.network.model.ActOperationListModel> =
                this.constructorRef
                    ?: com.elritix.data.network.model.ActOperationListModel::class.java.getDeclaredConstructor(
                        kotlin.collections.List::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. list may be null here, and the
            // constructor replaces it with the default because bit 0 is set.
            localConstructor.newInstance(
                /* args = */
                list,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: com.elritix.data.network.model.ActOperationListModel?
    ) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written every time, even for an empty list or a zero total.
        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
