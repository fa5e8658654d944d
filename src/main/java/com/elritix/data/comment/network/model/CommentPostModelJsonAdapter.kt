/*
 * Converts CommentPostModel to and from JSON with Moshi under snake_case names. fromJson reads
 * fields in any order into locals and records in a bit mask which defaulted properties appeared,
 * then uses either the primary constructor or a reflective one that fills in defaults. That
 * reflective constructor is looked up once and cached in constructorRef for later calls. toJson
 * writes the five names in one fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as a_2
import java.lang.reflect.Constructor

class CommentPostModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentPostModel>() {

    /**
     * Positions here must match the when branches in fromJson, from 0 for comment_target to 4 for
     * what_paragraph.
     */
    private val options = JsonReader.Options.of("comment_target", "comment_content", "comment_type", "chapter_id", "what_paragraph")

    /**
     * The last argument is the property name Moshi puts in its error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * The boxed Integer type lets a JSON null through; type, chapterId and whatParagraph share
     * this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentPostModel>? = null

    override fun fromJson(reader: JsonReader): CommentPostModel {
        var target: Int? = null
        var content: String? = null
        var type: Int? = null
        var chapterId: Int? = null
        var whatParagraph: Int? = null
        // A cleared bit marks a defaulted property that was read from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate names are accepted, and the last one read wins.
            when (reader.selectName(options)) {
                0 -> target = intAdapter.fromJson(reader)
                    ?: throw a_2.unexpectedNull("target", "comment_target", reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw a_2.unexpectedNull("content", "comment_content", reader)
                2 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null is kept
                    // instead of the default.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    chapterId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    whatParagraph = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, which is why skipName runs
                    // first; this then discards the value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 2, 3 and 4 are worth 4 + 8 + 16 = 28, so -1 with all three cleared is -29; bits 0
        // and 1 are never cleared here.
        if (mask == -29) {
            // Every defaulted property was present, so the primary constructor is used.
            return CommentPostModel(
                target = target ?: throw a_2.missingProperty("target", "comment_target", reader),
                content = content ?: throw a_2.missingProperty("content", "comment_content", reader),
                type = type,
                chapterId = chapterId,
                whatParagraph = whatParagraph
            )
        } else {
            // The synthetic constructor fills in the defaults of the missing properties.
            val localConstructor: Constructor<CommentPostModel> = this.constructorRef
                ?: CommentPostModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    a_2.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each set bit makes the synthetic constructor use that parameter's default: JSON with
            // only comment_target and comment_content leaves the mask at -1, so type, chapterId
            // and whatParagraph take theirs.
            return localConstructor.newInstance(
                target ?: throw a_2.missingProperty("target", "comment_target", reader),
                content ?: throw a_2.missingProperty("content", "comment_content", reader),
                type,
                chapterId,
                whatParagraph,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("comment_target")
        intAdapter.toJson(writer, value.target)

        writer.name("comment_content")
        stringAdapter.toJson(writer, value.content)

        writer.name("comment_type")
        // For a null value, whether the name and null are written depends on the writer's
        // serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.type)

        writer.name("chapter_id")
        nullableIntAdapter.toJson(writer, value.chapterId)

        writer.name("what_paragraph")
        nullableIntAdapter.toJson(writer, value.whatParagraph)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentPostModel)"
    }
}
