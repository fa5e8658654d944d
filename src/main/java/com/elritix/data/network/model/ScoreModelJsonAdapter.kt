/*
 * Serializes ScoreModel to and from a JSON object with the keys is_score, score_target, score_time
 * and score. The primitive fields go through Boolean, Int and Long adapters, and the nested score
 * object goes through the adapter Moshi returns for ScoreInfoModel. All of these adapters are
 * fetched once, at construction. fromJson records the keys it has seen in a mask, then chooses
 * between the direct constructor and a cached reflective one that applies defaults. toJson writes
 * the four keys in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ScoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreModel>() {

    /**
     * The position of each string is the number that selectName returns and that the when branches
     * match.
     */
    private val options = JsonReader.Options.of(
        "is_score",
        "score_target",
        "score_time",
        "score"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isScore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    private val scoreInfoModelAdapter: JsonAdapter<ScoreInfoModel> =
        moshi.adapter(ScoreInfoModel::class.java, emptySet(), "scoreInfo")

    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null
    override fun fromJson(reader: JsonReader): ScoreModel? {
        // These values start non-null so that the reflective constructor's primitive boolean, int
        // and long slots never receive null when a key is missing.
        var isScore: Boolean? = false
        var target: Int? = 0
        var time: Long? = 0L
        // This stays null when score is absent, and the defaults constructor then substitutes
        // ScoreInfoModel() because bit 3 is still set.
        var scoreInfo: ScoreInfoModel? = null
        // Bits 0 to 3 correspond to is_score, score_target, score_time and score.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isScore = booleanAdapter.fromJson(reader)
                    if (isScore == null) {
                        throw MoshiUtil.unexpectedNull(
                            "isScore",
                            "is_score", reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    target = intAdapter.fromJson(reader)
                    if (target == null) {
                        throw MoshiUtil.unexpectedNull(
                            "target",
                            "score_target", reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw MoshiUtil.unexpectedNull(
                            "time",
                            "score_time", reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A JSON null here throws instead of being replaced by a default. Only an
                    // absent key falls back to ScoreInfoModel().
                    scoreInfo = scoreInfoModelAdapter.fromJson(reader)
                    if (scoreInfo == null) {
                        throw MoshiUtil.unexpectedNull(
                            "scoreInfo",
                            "score", reader
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has the low four bits clear, so every key was read and the casts cannot fail.
        // A body with only is_score and score_time leaves 0xfffffffa, and the reflective path sets
        // target to 0 and scoreInfo to ScoreInfoModel().
        return if (mask0 == 0xfffffff0.toInt()) {
            ScoreModel(isScore!!, target!!, time!!, scoreInfo as ScoreInfoModel)
        } else {
            // The constructor is cached after the first lookup. Its parameters are the four
            // properties, followed by the int mask and the marker for the default constructor.
            val localConstructor =
                constructorRef ?: ScoreModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    ScoreInfoModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(isScore, target, time, scoreInfo, mask0, null)
        }
    }

    /**
     * This writes every property, including ones that still hold their defaults, so a round trip
     * through fromJson takes the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_score")
        booleanAdapter.toJson(writer, value_.isScore)
        writer.name("score_target")
        intAdapter.toJson(writer, value_.target)
        writer.name("score_time")
        longAdapter.toJson(writer, value_.time)
        writer.name("score")
        scoreInfoModelAdapter.toJson(writer, value_.scoreInfo)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ScoreModel)"
}
