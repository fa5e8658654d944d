/*
 * Maps a JSON object holding the integers translation_quality, story_development and story_theme
 * to ScoreInfoModel and back. All three fields share one Int adapter taken from Moshi. fromJson
 * clears one mask bit for each key it reads. If every key came, it calls the constructor directly.
 * Otherwise it passes the values read so far and the mask to a cached reflective constructor,
 * which fills the rest with the model's defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ScoreInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreInfoModel>() {

    private val options = JsonReader.Options.of(
        "translation_quality",
        "story_development",
        "story_theme"
    )

    /**
     * One adapter reads and writes all three fields, even though the field name given here is only
     * the first one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "translationQuality"
    )

    @Volatile
    private var constructorRef: Constructor<ScoreInfoModel>? = null

    override fun fromJson(reader: JsonReader): ScoreInfoModel? {
        // Each value starts at 0 so that a missing key still passes a non-null value into a
        // primitive int slot of the reflective constructor, where unboxing null would throw.
        var translationQuality: Int? = 0
        var storyDevelopment: Int? = 0
        var storyTheme: Int? = 0
        // Bits 0, 1 and 2 stand for translation_quality, story_development and story_theme, and
        // each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    translationQuality = intAdapter.fromJson(reader)
                    if (translationQuality == null) {
                        throw MoshiUtil.unexpectedNull(
                            "translationQuality",
                            "translation_quality", reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    storyDevelopment = intAdapter.fromJson(reader)
                    if (storyDevelopment == null) {
                        throw MoshiUtil.unexpectedNull(
                            "storyDevelopment",
                            "story_development", reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    storyTheme = intAdapter.fromJson(reader)
                    if (storyTheme == null) {
                        throw MoshiUtil.unexpectedNull("storyTheme",
                            "story_theme", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits are clear, so the non-null assertions hold. With only
        // story_theme present the mask is 0xfffffffb, so the reflective path keeps story_theme and
        // defaults the other two.
        return if (mask0 == 0xfffffff8.toInt()) {
            ScoreInfoModel(translationQuality!!, storyDevelopment!!, storyTheme!!)
        } else {
            // The constructor is found once and cached in the volatile field. Its three int value
            // slots are followed by the int mask and the marker type.
            val localConstructor = constructorRef ?: ScoreInfoModel::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The arguments are the three values, the mask and null for the marker slot. An empty
            // JSON object therefore yields a ScoreInfoModel with every parameter at its default.
            localConstructor.newInstance(translationQuality, storyDevelopment, storyTheme, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScoreInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translation_quality")
        intAdapter.toJson(writer, value_.translationQuality)
        writer.name("story_development")
        intAdapter.toJson(writer, value_.storyDevelopment)
        writer.name("story_theme")
        intAdapter.toJson(writer, value_.storyTheme)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreInfoModel)"
    }
}
