/*
 * Reads and writes SearchHotModel as a JSON object with a single words key holding a list of
 * strings. fromJson skips unknown keys, throws on a null words value and records in mask0 whether
 * words was read. If it was, the plain constructor is used; otherwise the cached synthetic
 * constructor builds the object with words set to its default. toJson rejects a null value and
 * writes the words key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class SearchHotModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotModel>() {

    /**
     * Looked up lazily the first time an object without words is parsed, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    private val options = JsonReader.Options.of("words")
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "words"
    )

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var words: List<String>? = null
        // Each bit cleared marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    words = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "words",
                        "words",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: no defaults needed
        if (mask0 == -2) {
            return SearchHotModel(
                words as List<String>
            )
        }
        // Otherwise let the synthetic constructor fill in the defaults
        val localConstructor: Constructor<SearchHotModel> = this.constructorRef
            ?: SearchHotModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // When words is missing, mask0 stays -1 and words is null; the set bit 1 makes the
        // constructor use the empty-list default instead of that null.
        return localConstructor.newInstance(words, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SearchHotModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value.words)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchHotModel)"
    }
}
