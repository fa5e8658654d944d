/*
 * Reads and writes CommentBookModel as a JSON object. fromJson walks the object once, decodes each
 * known key with a shared per-type adapter, clears that key's bit in a mask, and skips unknown
 * keys. A mask with all six bits cleared picks the primary constructor; any other mask goes to the
 * Kotlin synthetic defaults constructor, which is found by reflection once and then cached. toJson
 * writes all six keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class CommentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBookModel>() {
    /**
     * Index positions here are the cases of the when in fromJson, so reordering keys means
     * renumbering those cases and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "book_status", "class_name", "book_words",
        "book_cover"
    )

    /**
     * One Int adapter serves bookId, bookStatus and bookWords, and one String adapter serves
     * bookName and className.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; two threads
     * racing may both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null

    override fun fromJson(reader: JsonReader): CommentBookModel {
        // These are placeholder values. For any key the JSON lacks, the mask bit stays set and the
        // defaults constructor ignores the placeholder, so the null strings never reach the model.
        var bookId: Int? = 0
        var bookName: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var bookWords: Int? = 0
        var cover: ImageModel? = null
        // Bits left set mark properties absent from the JSON, which take their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected even though the property has a default;
                    // only an absent key falls back to the default.
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader)
                    if (bookStatus == null) {
                        throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw Util.unexpectedNull("className", "class_name", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader)
                    if (bookWords == null) {
                        throw Util.unexpectedNull("bookWords", "book_words", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // All six bits cleared leaves 0xffffffc0. For example, JSON with only book_id and
        // book_name clears bits 0 and 1, giving 0xfffffffc, so the defaults constructor supplies
        // bookStatus, className, bookWords and cover.
        return if (mask == 0xffffffc0.toInt()) {
            CommentBookModel(
                bookId!!,
                bookName as String,
                bookStatus!!,
                className as String,
                bookWords!!,
                cover
            )
        } else {
            // Looks up the synthetic constructor that takes the six properties, then the Int mask
            // and the marker parameter, and caches it on first use.
            val localConstructor: Constructor<CommentBookModel> =
                this.constructorRef ?: CommentBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    ImageModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(bookId, bookName, bookStatus, className, bookWords,
                cover, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentBookModel?) {
        // A null model cannot be written here; wrapping the adapter with nullSafe() makes it write
        // a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        // A null cover is passed to the nullable adapter, so the writer's serializeNulls setting
        // decides whether book_cover appears in the output.
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentBookModel)"
}
