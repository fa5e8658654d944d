/*
 * Reads and writes SimpleBookCatalogModel as a JSON object with keys "data" and "total", using a
 * list adapter for the chapters and Moshi's Int adapter for the count. fromJson clears one mask
 * bit for each key it finds. It uses the plain constructor only when both keys were found;
 * otherwise it uses the reflective constructor, which takes the mask so that missing properties
 * get their declared defaults. toJson always writes both keys, in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [SimpleBookCatalogModel]
 */
class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookCatalogModel>() {

    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    private val options = JsonReader.Options.of("data", "total")
    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SimpleChapterModel::class.java
            ),
            emptySet(),
            "data"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        var data: List<SimpleChapterModel>? = null
        var total = 0
        // Each bit is cleared once its property has been read; set bits fall back to defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "data", 1 is "total" and -1 is anything else; a JSON null for either
            // known key throws rather than falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    data =
                        listOfSimpleChapterModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("total", "total", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys arrived.
        if (mask == -4) {
            return SimpleBookCatalogModel(data as List<SimpleChapterModel>, total)
        }
        val localConstructor = constructorRef
            ?: SimpleBookCatalogModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: {"data": []} leaves mask at -2 with bit 1 still set, so total comes from its
        // default 0.
        return localConstructor.newInstance(data, total, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSimpleChapterModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SimpleBookCatalogModel)"
}
