/*
 * Maps JSON objects with author and followStatus keys to AuthorFollowStatusModel and back, handing
 * the nested author object to an AuthorModel adapter from Moshi. fromJson records in bit 1 of
 * mask0 whether followStatus was present. When it was, the model is built directly; otherwise a
 * defaults constructor, found by reflection and cached in constructorRef, fills it in. author is
 * required either way.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AuthorFollowStatusModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorFollowStatusModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("author", "followStatus")

    private val authorModelAdapter: JsonAdapter<AuthorModel> =
        moshi.adapter(
            AuthorModel::class.java, emptySet(), "author",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "followStatus")

    @Volatile
    private var constructorRef: Constructor<AuthorFollowStatusModel>? = null

    override fun fromJson(reader: JsonReader): AuthorFollowStatusModel {
        var followStatus: Boolean?
        var mask0 = -1
        reader.beginObject()
        var author: AuthorModel? = null
        // Pre-set to false so the value handed to the reflective constructor's primitive boolean
        // parameter is never null, which newInstance would reject when unboxing.
        followStatus = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    author = authorModelAdapter.fromJson(reader)
                    if (author == null) {
                        throw MoshiUtil.unexpectedNull("author", "author", reader)
                    }
                }

                1 -> {
                    followStatus = booleanAdapter.fromJson(reader)
                    if (followStatus == null) {
                        throw MoshiUtil.unexpectedNull("followStatus", "followStatus", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"author":{...},"followStatus":true} clears bit 1, giving 0xfffffffd and the
        // direct call. Without followStatus, mask0 stays -1 and the reflective call lets the
        // constructor supply its default.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthorFollowStatusModel(
                author = author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                followStatus = followStatus!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AuthorFollowStatusModel::class.java.getDeclaredConstructor(
                AuthorModel::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The false placeholder is passed along, but with bit 1 set the constructor uses the
            // declared default for followStatus instead.
            return localConstructor.newInstance(
                author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                followStatus,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AuthorFollowStatusModel?,
    ) {
        // Null values are rejected; callers that may pass null need nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)
        writer.name("followStatus")
        booleanAdapter.toJson(writer, value.followStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorFollowStatusModel)"
}
