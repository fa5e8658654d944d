/*
 * Reads and writes SearchHotModel as a JSON object with the single key words, using a
 * list-of-strings adapter from Moshi. fromJson skips other keys and records in bit 0 of a mask
 * whether words appeared. If it did, the primary constructor is used; otherwise a cached reflected
 * constructor fills in the default. toJson always writes words.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.util.Objects

internal class SearchHotModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "words"
    )

    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchHotModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHotModel {
        // Each cleared bit in mask0 marks a property that was read from the JSON.
        var mask0 = -1
        var words: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list throws here instead of producing the empty default.
                    words = listOfStringAdapter.fromJson(reader)
                    if (words == null) {
                        throw MoshiUtil.unexpectedNull("words", "words", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, which means words was read. For example, {} leaves
        // mask0 at -1, so the else branch runs and the result holds the empty default list.
        return if (mask0 == 0xfffffffe.toInt()) {
            SearchHotModel(
                words = words!!
            )
        } else {
            // Missing properties are filled in by the constructor that applies the defaults.
            val localConstructor: Constructor<SearchHotModel> =
                this.constructorRef ?: SearchHotModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Here words is null and is ignored because bit 0 of the mask is still set. The last
            // argument fills the default-constructor marker.
            localConstructor.newInstance(
                words,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotModel?) {
        val model: SearchHotModel = Objects.requireNonNull<SearchHotModel>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, model.words)
        writer.endObject()
    }
}
