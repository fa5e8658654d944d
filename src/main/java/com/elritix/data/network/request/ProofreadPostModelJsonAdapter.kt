/*
 * Converts ProofreadPostModel to and from a JSON object with five keys. fromJson reads the keys in
 * any order, skips unknown ones and throws on a JSON null for any of the five. As each key is read
 * it clears one of bits 0 to 4 of a mask. With all five present it calls the constructor directly.
 * Otherwise it passes the values read plus the mask to a constructor found by reflection and
 * cached in constructorRef, so unread properties take the class defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProofreadPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadPostModel>() {
    /**
     * The position in this list is the case number below, from 0 for book_id up to 4 for
     * chapter_content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id","chapter_id","what_paragraph","chapter_error_content","chapter_content")
    /**
     * The three Int properties share this adapter, and stringAdapter below is shared by the two
     * String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")
    @Volatile
    private var constructorRef: Constructor<ProofreadPostModel>? = null
    override fun fromJson(reader: JsonReader): ProofreadPostModel {
        var localMask = -1
        // The Int locals start at 0 rather than null because newInstance cannot unbox null into an
        // int parameter. When a key is absent, the mask, not this value, makes the constructor use
        // the default.
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var indexOfParagraph: Int? = 0
        var content: String? = null
        var proofreadContent: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    indexOfParagraph = intAdapter.fromJson(reader)
                    if (indexOfParagraph == null) {
                        throw Util.unexpectedNull("indexOfParagraph", "what_paragraph", reader)
                    }
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "chapter_error_content", reader)
                    }
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    proofreadContent = stringAdapter.fromJson(reader)
                    if (proofreadContent == null) {
                        throw Util.unexpectedNull("proofreadContent", "chapter_content", reader)
                    }
                    // 0x10 is 16, which is bit 4, standing for chapter_content.
                    localMask = localMask and 0x10.inv()
                }

            }
        }
        reader.endObject()
        // -32 is binary ...11100000, meaning all five low bits were cleared. For example, JSON
        // with only book_id leaves -2 and goes to the reflective branch.
        return if (localMask == -32) {
            ProofreadPostModel(bookId!!, chapterId!!, indexOfParagraph!!, content!!, proofreadContent!!
            )
        } else {
            val localConstructor: Constructor<ProofreadPostModel> =
                    this.constructorRef ?: ProofreadPostModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it }
            // With a mask of -2, bookId is used as read, and the other four arguments are replaced
            // by the defaults 0, 0, an empty string and an empty string.
            localConstructor.newInstance(bookId, chapterId, indexOfParagraph, content,
                    proofreadContent, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProofreadPostModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value_.indexOfParagraph)
        writer.name("chapter_error_content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value_.proofreadContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProofreadPostModel)"
    }
}
