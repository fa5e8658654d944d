/*
 * Converts AuthorModel to and from a JSON object with five snake_case keys. It reuses one String
 * adapter for the three text fields and one primitive Int adapter for user_id and fans_number.
 * Every field has a default, so fromJson clears a separate mask0 bit for each key it reads and
 * builds the model directly only when all five arrived. Otherwise it calls a defaults constructor
 * located by reflection and cached in constructorRef. toJson writes the keys in declaration order.
 */
package com.elritix.data.network.model

import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorModel>() {
    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the
     * branch numbers and mask bits in fromJson: author_avatar 0, author_name 1, user_id 2,
     * fans_number 3, author_home_link 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "author_avatar", "author_name", "user_id", "fans_number",
            "author_home_link",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        var userId: Int?
        var fansNumber: Int?
        var mask0 = -1
        reader.beginObject()
        var authorAvatar: String? = null
        var authorName: String? = null
        // The Int locals start at 0 so the reflective call never passes null into a primitive int
        // parameter.
        userId = 0
        fansNumber = 0
        var authorHomeLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader)
                    if (authorAvatar == null) {
                        throw MoshiUtil.unexpectedNull("authorAvatar", "author_avatar", reader)
                    }
                    // A key repeated in the payload overwrites the earlier value and clears the
                    // same bit again, which has no further effect.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                    if (fansNumber == null) {
                        throw MoshiUtil.unexpectedNull("fansNumber", "fans_number", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                    if (authorHomeLink == null) {
                        throw MoshiUtil.unexpectedNull(
                            "authorHomeLink", "author_home_link",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 through 4 cleared. Example: a payload holding only
        // author_name and user_id combines 0xfffffffd and 0xfffffffb into 0xfffffff9. The
        // reflective branch then runs with bits 0, 3 and 4 still set, defaulting authorAvatar,
        // fansNumber and authorHomeLink.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthorModel(
                authorAvatar = authorAvatar as String,
                authorName = authorName as String,
                userId = userId!!,
                fansNumber = fansNumber!!,
                authorHomeLink = authorHomeLink as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AuthorModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Arguments follow the field order, then mask0 and a null marker; string fields that
            // are still null here are replaced by defaults because their bits remain set.
            return localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AuthorModel?,
    ) {
        // Passing null throws IllegalArgumentException; wrap with nullSafe() for nullable values.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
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
