/*
 * Converts PointWallModel to and from a JSON object with the keys desc, img_url, points_ads_id,
 * points_type and title. fromJson accepts the keys in any order and keeps each value in a local.
 * It also records in a bit mask which of the five keys were present. When all five arrived it
 * builds the model directly; otherwise it uses a reflective constructor that is looked up once and
 * cached in constructorRef. toJson writes all five keys back in a fixed order through the same two
 * delegate adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class PointWallModelJsonAdapter(moshi: Moshi) : JsonAdapter<PointWallModel>() {

    /**
     * Each name's position here is the index selectName returns, so the numbered branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("desc", "img_url", "points_ads_id", "points_type", "title")

    /**
     * One adapter serves all four string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "desc"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "pointsType"
        )

    /**
     * Holds the reflective constructor after the first lookup. The volatile write makes it visible
     * to other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PointWallModel>? = null

    override fun fromJson(reader: JsonReader): PointWallModel {
        var desc: String? = null
        var imgUrl: String? = null
        var pointsAdsId: String? = null
        // This value is only a placeholder: if points_type is absent its bit stays set, and the
        // constructor then uses the property's default instead.
        var pointsType: Int? = 0
        var title: String? = null
        // Starts with every bit set. Each key that is read clears its own bit, from bit 0 for desc
        // up to bit 4 for title.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under a present key throws instead of falling back to a default;
                    // only a key that is absent gets the default.
                    desc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "desc", "desc", reader
                        )
                    mask0 = mask0 and -2
                }
                1 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "imgUrl", "img_url", reader
                        )
                    mask0 = mask0 and -3
                }
                2 -> {
                    pointsAdsId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "pointsAdsId", "points_ads_id", reader
                        )
                    mask0 = mask0 and -5
                }
                3 -> {
                    pointsType = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "pointsType", "points_type", reader
                        )
                    // And-ing with -9 clears bit 3 (value 8), which marks points_type as present.
                    mask0 = mask0 and -9
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "title", "title", reader
                        )
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Names not in options are skipped together with their whole value, so extra
                    // keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly
        if (mask0 == -32) {
            // These casts cannot fail, because a mask of -32 means all five locals were assigned
            // non-null values.
            return PointWallModel(
                desc as String, imgUrl as String, pointsAdsId as String, pointsType as Int, title as String
            )
        }
        // Missing fields are filled with their defaults through the synthetic constructor
        val localConstructor: Constructor<PointWallModel>? = constructorRef
        return if (localConstructor == null) {
            // The parameters are the five properties, then an int mask whose set bits select
            // default values, then the marker. For example, if only desc and title were read, the
            // mask is -1 and -2 and -17 = -18, so img_url, points_ads_id and points_type take
            // their defaults.
            val constructor = PointWallModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(
                desc, imgUrl, pointsAdsId, pointsType, title,
                mask0, null
            )
        } else {
            localConstructor.newInstance(
                desc, imgUrl, pointsAdsId, pointsType, title,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PointWallModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including ones whose values came from defaults, so the output
        // always has exactly five entries.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("img_url")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("points_ads_id")
        stringAdapter.toJson(writer, value.pointsAdsId)
        writer.name("points_type")
        intAdapter.toJson(writer, value.pointsType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PointWallModel)"
}
