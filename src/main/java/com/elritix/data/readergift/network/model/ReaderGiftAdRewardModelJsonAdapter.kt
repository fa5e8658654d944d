/*
 * Converts between JSON objects and ReaderGiftAdRewardModel with Moshi, mapping nine snake_case
 * keys to the model's constructor arguments. fromJson walks the object once. It stores each
 * recognised value in a local and clears that key's bit in a mask. When every key was seen it
 * calls the primary constructor directly; otherwise it calls, through reflection, the constructor
 * that fills in defaults. toJson writes all nine keys in a fixed order, and the three value
 * adapters are resolved once and shared by both directions.
 */
package com.elritix.data.readergift.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReaderGiftAdRewardModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReaderGiftAdRewardModel>() {
    /**
     * Key order fixes the index selectName returns, so branch 0 is "code" through branch 8
     * "reward_dedicated_premium"; reordering keys means renumbering the when branches and their
     * mask bits together.
     */
    private val options = JsonReader.Options.of(
        "code",
        "desc",
        "reward",
        "props_reward",
        "msg",
        "is_update_version",
        "advertis_page",
        "show_book_num",
        "reward_dedicated_premium"
    )

    /**
     * One Int adapter serves all five integer keys; the string argument only names a property for
     * Moshi's messages and does not choose which key is read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "desc"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "isUpdate"
    )

    @Volatile
    private var constructorRef: Constructor<ReaderGiftAdRewardModel>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ReaderGiftAdRewardModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ReaderGiftAdRewardModel {
        // Numeric and Boolean locals start non-null so the reflective call never has to unbox null
        // into a primitive parameter; a starting value only reaches the model when its bit stays
        // set, and then the constructor swaps it for the default.
        var code: Int? = 0
        var desc: String? = null
        var reward: Int? = 0

        var propsReward: Int? = 0
        var msg: String? = null
        var isUpdateVersion: Boolean? = false
        var advertisPage: String? = null
        var showBookNum: Int? = 0
        var rewardDedicatedPremium: Int? = 0
        // Each field read clears its bit; the remaining set bits tell the default constructor which defaults to use.
        var mask0 = -1
        reader.beginObject()
        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the property
                    // and the key rather than falling back to the default; a repeated key just
                    // overwrites the local, and the last value wins.
                    code =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    reward =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    propsReward =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props_reward", "props_reward", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    msg =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isUpdateVersion =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isUpdate",
                            "is_update_version",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    advertisPage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "page",
                            "advertis_page",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    showBookNum =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    rewardDedicatedPremium =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardDedicatedPremium", "reward_dedicated_premium", reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared, reached only when all nine keys appeared; a
        // body missing only "msg" leaves bit 0x10 set, giving -496, and takes the reflective
        // branch.
        if (mask0 == -512) {
            return ReaderGiftAdRewardModel(
                code as Int,
                desc as String,
                reward as Int,
                propsReward as Int,
                msg as String,
                isUpdateVersion as Boolean,
                advertisPage as String,
                showBookNum as Int,
                rewardDedicatedPremium as Int
            )
        } else {
            // The nine parameter types are followed by an Int mask and the marker type, matching
            // the extra constructor Kotlin provides for default arguments; if the model's
            // parameters change without this list, the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<ReaderGiftAdRewardModel> = this.constructorRef
                ?: ReaderGiftAdRewardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 tells the constructor which of the nine arguments to replace with defaults,
            // and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                code,
                desc,
                reward,
                propsReward,
                msg,
                isUpdateVersion,
                advertisPage,
                showBookNum,
                rewardDedicatedPremium,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderGiftAdRewardModel?) {
        // Null values are rejected here; callers that must write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds a default, so the output always has nine keys;
        // is_update_version is read from isUpdateVersion and advertis_page from page.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("props_reward")
        intAdapter.toJson(writer, value.propsReward)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdateVersion)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)
        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, value.rewardDedicatedPremium)
        writer.endObject()
    }
}
