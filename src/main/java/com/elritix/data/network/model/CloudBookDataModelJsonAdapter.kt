/*
 * Converts CloudBookDataModel to and from a JSON object with keys "is_first_pull" and "list",
 * delegating the boolean and the List<BookShelfSource> to adapters obtained from the Moshi
 * instance at construction. fromJson clears one mask bit per key read and calls the primary
 * constructor directly only when both keys appeared; otherwise it passes the mask to a cached
 * defaults constructor so missing fields take their declared defaults. toJson always emits both
 * keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import bookshelf.BookShelfSource

class CloudBookDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookDataModel>() {
    /**
     * The index order here defines the when branches below: 0 is is_first_pull, 1 is list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isFirstPull"
    )

    /**
     * How list elements are read and written depends on the adapter the Moshi instance resolves
     * for BookShelfSource.
     */
    private val listOfCloudBookModelAdapter: JsonAdapter<List<BookShelfSource>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BookShelfSource::class.java
            ), emptySet(), "books"
        )

    @Volatile
    private var constructorRef: Constructor<CloudBookDataModel>? = null
    override fun fromJson(reader: JsonReader): CloudBookDataModel {
        var isFirstPull: Boolean? = false
        var books: List<BookShelfSource>? = null
        reader.beginObject()
        // Bit 0 stands for isFirstPull and bit 1 for books; each branch clears its bit, and a
        // repeated key just overwrites the value with the bit already cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isFirstPull = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isFirstPull", "is_first_pull", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    books = listOfCloudBookModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("books", "list", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        val localIsFirstPull: Boolean?
        val localBooks: List<BookShelfSource>?
        // A set bit in mask means the value was absent and the default constructor fills it in.
        return if (mask == -4) {
            // A mask of -4 is -1 with bits 0 and 1 cleared, so both values were read and these
            // non-null assertions hold.
            localIsFirstPull = isFirstPull!!
            localBooks = books!!
            CloudBookDataModel(
                isFirstPull = localIsFirstPull,
                books = localBooks
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CloudBookDataModel>? = constructorRef
            if (localConstructor == null) {
                localConstructor = (CloudBookDataModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
            }
            // Example: {"list":[]} clears only bit 1, leaving a mask of -3; bit 0 is still set, so
            // isFirstPull falls back to false while books is the parsed empty list.
            localConstructor!!.newInstance(isFirstPull, books, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloudBookDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value_.isFirstPull)
        writer.name("list")
        listOfCloudBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("CloudBookDataModel")
            append(')')
        }
    }
}
