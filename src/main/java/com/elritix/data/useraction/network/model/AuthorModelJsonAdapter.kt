/*
 * Converts AuthorModel to and from JSON with Moshi, matching keys through a fixed Options table
 * and delegating values to shared String and Int adapters. fromJson records in a bit mask which of
 * the five fields it has read. If all five are present it calls the primary constructor. Otherwise
 * it calls the defaults-aware constructor, cached after the first lookup, so that missing fields
 * take AuthorModel's defaults. toJson rejects a null value and otherwise writes one object.
 */
package com.elritix.data.useraction.network.model

import android.support.v4.media.session.b_2
import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * selectName returns the position of the key in this list, 0 to 4. The when branches and the
     * mask bits depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("author_avatar", "author_name", "user_id", "fans_number", "author_home_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

    /**
     * Volatile makes a constructor looked up on one thread visible to others. Two threads may both
     * perform the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        var userId: Int? = b_2.c(reader, "reader", 0)
        var fansNumber: Int? = userId
        var authorHomeLink: String? = null
        // Every bit starts set. Reading a field clears its bit: avatar 1, name 2, userId 4,
        // fansNumber 8, link 16. For example, a JSON with only author_name gives -1 and ~2, which
        // is -3.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has both its name and its value skipped, so the reader
                    // stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    authorAvatar = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("authorAvatar", "author_avatar", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("fansNumber", "fans_number", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -1 with all five low bits cleared is -32, so this branch runs only when every key was
        // present.
        return if (mask == -32) {
            AuthorModel(
                authorAvatar = authorAvatar!!,
                authorName = authorName!!,
                userId = userId!!,
                fansNumber = fansNumber!!,
                authorHomeLink = authorHomeLink!!
            )
        } else {
            // The constructor takes the five fields, then the Int mask, then the marker type. Bits
            // still set in the mask tell it which arguments to replace with defaults.
            val localConstructor = constructorRef ?: AuthorModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Missing fields are passed as their placeholder values, and the constructor replaces
            // them because their mask bits remain set.
            localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)

        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)

        writer.name("user_id")
        e_2.h(value.userId, intAdapter, writer, "fans_number")

        e_2.h(value.fansNumber, intAdapter, writer, "author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorModel)"
}
