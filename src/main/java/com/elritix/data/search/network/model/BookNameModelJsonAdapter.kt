/*
 * Reads and writes BookNameModel as a JSON object keyed by book_name with Moshi. fromJson tracks
 * whether book_name appeared in a bit mask. When it did, the primary constructor is used; when it
 * did not, the cached default-argument constructor is invoked so the declared empty-string default
 * applies.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * ClassName: BookNameModelJsonAdapter
 * Package: com.elritix.data.search.network.model
 * Description: Json适配器
 */
class BookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookNameModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "bookName")
    @Volatile
    private var constructorRef: Constructor<BookNameModel>? = null
    override fun fromJson(reader: JsonReader): BookNameModel {
        reader.beginObject()
        var str: String? = null
        // A set bit of i marks a property not yet read from the JSON
        var i = -1
        while (reader.hasNext()) {
            // Stays null for skipped keys, so the mask update below is left out.
            var valueOf: Int? = null
            // options holds one name, so only 0 or -1 can come back and no else branch is needed.
            when (reader.selectName(options)) {
                0 -> {
                    val fromJson: String = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    str = fromJson
                    valueOf = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
            valueOf?.let { it ->
                i = i and it.toInt()
            }
        }
        reader.endObject()
        val instantiateKotlin: BookNameModel
        // Only bit 0 is ever cleared, so -2 rather than 0 means book_name was read; an object
        // without it leaves i = -1.
        if (i == -2) {
            instantiateKotlin = BookNameModel(str!!)
        } else {
            var constructorRef2 = this.constructorRef
            if (constructorRef2 == null) {
                constructorRef2 = BookNameModel::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        String::class.java,
                        Int::class.java,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                )
                this.constructorRef = constructorRef2
            }
            // Mask -1 has bit 0 set, so the constructor ignores the null str and uses the default
            // ""; null fills the marker slot.
            instantiateKotlin = constructorRef2!!.newInstance(str, Integer.valueOf(i), null)
        }
        return instantiateKotlin
    }

    /**
     * Always writes book_name; a null value raises NullPointerException unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BookNameModel?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookNameModel)"
    }
}
