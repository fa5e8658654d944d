/*
 * Converts between JSON objects with an avatar_url key and AvatarDataModel instances using Moshi.
 * fromJson reads the key through a String adapter and records in a bit mask whether it was seen.
 * It then uses either the plain constructor or a cached reflective default-argument constructor.
 * toJson writes the single key back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AvatarDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarDataModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("avatar_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        var avatarUrl: String? = null
        // Bit 0 starts set and is cleared once avatar_url is read, so -2 means the key was present
        // and -1 means it was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    if (avatarUrl == null) throw MoshiUtil.missingProperty("avatarUrl", "avatar_url", reader)
                    mask0 = mask0 and 1.inv()
                }
                else -> {
                    // Unknown keys, for which selectName gives -1, are discarded together with
                    // their values; a repeated avatar_url key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return AvatarDataModel(avatarUrl = avatarUrl!!)
        } else {
            // Reached only when avatar_url was absent: the mask is passed to the synthetic
            // constructor so it fills in the declared default, and the looked-up constructor is
            // kept in constructorRef for later calls.
            val ctor = constructorRef ?: AvatarDataModel::class.java.getDeclaredConstructor(String::class.java, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }
            return ctor.newInstance(avatarUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvatarDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AvatarDataModel").append(')')
    }
}
