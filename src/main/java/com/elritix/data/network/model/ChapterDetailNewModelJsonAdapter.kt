/*
 * Reads and writes ChapterDetailNewModel as JSON with Moshi, delegating the nested chapter,
 * balance and hint objects to their own adapters. fromJson parses the known keys, skips the others
 * and tracks in a bit mask which defaulted properties appeared. It then builds the object directly
 * when all of them were present, or otherwise through the reflective defaults constructor. chapter
 * is the one property with no default, so its absence throws in either path. toJson writes all
 * eight keys in table order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ChapterDetailNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailNewModel>() {
    // Synthetic defaults constructor, looked up once when some properties are missing
    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    /**
     * Each name's index here equals its mask bit, except chapter at index 3, which never clears
     * bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "code",
        "desc",
        "chapter",
        "balance",
        "this_subscribe",
        "subscribe_price",
        "hint"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "desc")

    /**
     * chapter uses a non-null adapter and is checked both when it is read and when the object is
     * built, because it has no default to fall back on.
     */
    private val chapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "chapter")

    /**
     * A null balance or hint is kept as null, while every other property except these two rejects
     * a JSON null.
     */
    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> =
        moshi.adapter(BalanceModel::class.java, emptySet(), "balance")

    private val nullableChapterUnlockHintModelAdapter: JsonAdapter<ChapterUnlockHintModel?> =
        moshi.adapter(ChapterUnlockHintModel::class.java, emptySet(), "hint")


    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        // Zero placeholders do not reach the object: if success or code is absent, the constructor
        // uses -1 and -2 instead.
        var success: Int? = 0
        var code: Int? = 0
        var desc: String? = null
        var chapter: ChapterDetailModel? = null
        var balance: BalanceModel? = null
        var actual: Int? = 0
        var realUnlockPrice: Int? = 0
        var hint: ChapterUnlockHintModel? = null
        // A cleared bit marks a property that was present in the JSON; "chapter" has no default and no bit
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("success", "success", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // No mask bit is cleared here; the presence of chapter is checked later
                    // through its variable.
                    chapter = chapterDetailModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapter", "chapter", reader)
                }
                4 -> {
                    balance = nullableBalanceModelAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // The key this_subscribe fills actual and subscribe_price fills
                    // realUnlockPrice, and the error messages carry the JSON key.
                    actual =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("actual_", "this_subscribe", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    realUnlockPrice = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("realUnlockPrice", "subscribe_price", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    hint = nullableChapterUnlockHintModelAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // When every defaulted key is present, all bits except 0x8 are cleared, giving 0xFFFFFF08.
        // For example, JSON holding only chapter leaves the mask at -1, so the else branch yields
        // success -1, code -2, empty desc, actual 0 and null balance.
        return if (mask == 0xffffff08.toInt()) {
            ChapterDetailNewModel(
                success as Int,
                code as Int,
                desc as String,
                chapter ?: throw MoshiUtil.missingProperty("chapter", "chapter", reader),
                balance,
                actual as Int,
                realUnlockPrice as Int,
                hint
            )
        } else {
            // The constructor takes eight property slots, one int mask, then the marker. Bit 0x8
            // staying set has no effect, because the synthetic constructor only consults bits for
            // parameters that have defaults.
            val localConstructor: Constructor<ChapterDetailNewModel> = this.constructorRef
                ?: ChapterDetailNewModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ChapterDetailModel::class.java,
                    BalanceModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ChapterUnlockHintModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // chapter is always passed explicitly, so the constructor uses it as given whatever
            // the mask says.
            localConstructor.newInstance(
                success,
                code,
                desc,
                chapter ?: throw MoshiUtil.missingProperty("chapter", "chapter", reader),
                balance,
                actual,
                realUnlockPrice,
                hint,
                mask,
                null
            )
        }
    }


    /**
     * All eight keys are emitted, with chapter written through its own adapter as a full nested
     * object; a null top-level value is rejected.
     */
    override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("chapter")
        chapterDetailModelAdapter.toJson(writer, value.chapter)
        writer.name("balance")
        nullableBalanceModelAdapter.toJson(writer, value.balance)
        writer.name("this_subscribe")
        // actual and realUnlockPrice go back out under their JSON keys this_subscribe and
        // subscribe_price.
        intAdapter.toJson(writer, value.actual)
        writer.name("subscribe_price")
        intAdapter.toJson(writer, value.realUnlockPrice)
        writer.name("hint")
        nullableChapterUnlockHintModelAdapter.toJson(writer, value.hint)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailNewModel)"
}
