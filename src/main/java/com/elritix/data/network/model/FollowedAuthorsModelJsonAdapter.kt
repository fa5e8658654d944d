/*
 * Maps a JSON object with a single list key to FollowedAuthorsModel, parsing each element through
 * the AuthorModel adapter that Moshi resolves for the parameterized List type. fromJson clears bit
 * 0 of a mask when it reads list. If the key never appears, it builds the model through the
 * reflective default-arguments constructor, so list gets its declared empty default. toJson writes
 * the list key back unconditionally.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FollowedAuthorsModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<FollowedAuthorsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfAuthorModelAdapter: JsonAdapter<List<AuthorModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AuthorModel::class.java),
                    emptySet(), "list")

    /**
     * Holds the reflective constructor after its first lookup, so later parses that lack the key
     * skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<FollowedAuthorsModel>? = null

    override fun fromJson(reader: JsonReader): FollowedAuthorsModel {
        var list: List<AuthorModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfAuthorModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With list present mask0 is 0xfffffffe and the plain constructor runs. With list absent
        // mask0 stays -1, and the constructor's default gives an empty list. A JSON null for list
        // throws instead of using the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return FollowedAuthorsModel(
                list = list!!
            )
        } else {
            val localConstructor: Constructor<FollowedAuthorsModel> =
                    constructorRef ?:
                    FollowedAuthorsModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FollowedAuthorsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAuthorModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FollowedAuthorsModel").append(')') }
}
