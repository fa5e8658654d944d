/*
 * Reads and writes ReaderGiftAdConfigModel as JSON with Moshi. fromJson matches each key against a
 * fixed option list and reads strings and ints through two shared delegate adapters. It records
 * which of the thirteen properties were seen by clearing bits in an int mask. When every property
 * was seen, it calls the primary constructor directly; otherwise it passes the mask to the Kotlin
 * default-argument constructor, looked up by reflection once and cached, so absent properties get
 * their declared defaults. toJson rejects a null value.
 */
package com.elritix.data.readergift.network.model

import android.support.v4.media.session.b_2
import androidx.appcompat.widget.p_2
import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ReaderGiftAdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderGiftAdConfigModel>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches below and the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "advertis_id", "platform", "advertis_page", "advertis_page_title",
            "advertis_desc", "reward", "show_num", "loop_time", "origin_show_num", "version_id",
            "id", "show_book_num", "reward_dedicated_premium"
        )
    /**
     * The last argument is the field name Moshi uses in error messages; the same two adapters
     * serve all string properties and all int properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "reward")
    /**
     * Set once the reflective lookup succeeds; volatile makes that write visible to other threads
     * using the same adapter.
     */
    @Volatile
    private var constructorRef : Constructor<ReaderGiftAdConfigModel>? = null
    override fun fromJson(reader: JsonReader): ReaderGiftAdConfigModel {
        val initial: Int? = b_2.c(reader, "reader", 0)
        // -1 has every bit set, and each property read clears its own bit, so a bit still set
        // later means that property takes its default.
        var mask = -1
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var reward: Int? = initial
        var showNum: Int? = initial
        var interval: Int? = initial
        var totalNum: Int? = initial
        var versionId: Int? = initial
        var pageId: Int? = initial
        var showBookNum: Int? = initial
        var dedicatedPremium: Int? = initial
        // A key seen twice is read twice; the later value wins and its bit is simply cleared
        // again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val i = stringAdapter.fromJson(reader)
                        // An explicit JSON null fails the read with the property and JSON names
                        // instead of falling back to the default.
                        id = i ?: throw MoshiUtil.unexpectedNull("id", "advertis_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    val i = stringAdapter.fromJson(reader)
                        platform = i ?: throw MoshiUtil.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    val i = stringAdapter.fromJson(reader)
                        page = i ?: throw MoshiUtil.unexpectedNull("page", "advertis_page", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    val i = stringAdapter.fromJson(reader)
                        pageTitle = i ?: throw MoshiUtil.unexpectedNull("pageTitle", "advertis_page_title", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    val i = stringAdapter.fromJson(reader)
                        desc = i ?: throw MoshiUtil.unexpectedNull("desc", "advertis_desc", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    val i = intAdapter.fromJson(reader)
                        reward = i ?: throw MoshiUtil.unexpectedNull("reward", "reward", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    val i = intAdapter.fromJson(reader)
                        showNum = i ?: throw MoshiUtil.unexpectedNull("showNum", "show_num", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    val i = intAdapter.fromJson(reader)
                        interval = i ?: throw MoshiUtil.unexpectedNull("interval", "loop_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    val i = intAdapter.fromJson(reader)
                        totalNum = i ?: throw MoshiUtil.unexpectedNull("totalNum", "origin_show_num", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    val i = intAdapter.fromJson(reader)
                        versionId = i ?: throw MoshiUtil.unexpectedNull("versionId", "version_id", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    val i = intAdapter.fromJson(reader)
                        pageId = i ?: throw MoshiUtil.unexpectedNull("pageId", "id", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    val i = intAdapter.fromJson(reader)
                        showBookNum = i ?: throw MoshiUtil.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    val i = intAdapter.fromJson(reader)
                        dedicatedPremium = i ?: throw MoshiUtil.unexpectedNull("dedicatedPremium", "reward_dedicated_premium", reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // All thirteen fields were present, so no defaults are needed
        if (mask == -8192) {
            return ReaderGiftAdConfigModel(
                id as String,
                platform as String,
                page as String,
                pageTitle as String,
                desc as String,
                reward!!,
                showNum!!,
                interval!!,
                totalNum!!,
                versionId!!,
                pageId!!,
                showBookNum!!,
                dedicatedPremium!!
            )
        }
        // Looks up the synthetic constructor that takes the thirteen values plus the mask and a
        // marker; Kotlin uses it to fill each parameter whose mask bit is still set with its
        // default.
        val j = constructorRef ?: ReaderGiftAdConfigModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        val constructor = j
        // Example: if only advertis_id and reward came in, the mask is -1 with bits 0x1 and 0x20
        // cleared, which is -34, so the other eleven properties take their defaults; the trailing
        // null fills the marker slot.
        val result = constructor.newInstance(
            id, platform, page, pageTitle, desc, reward, showNum, interval, totalNum, versionId,
            pageId, showBookNum, dedicatedPremium, mask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ReaderGiftAdConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val t = value
        // String properties are written under their JSON names in option-list order, so the output
        // keys match what fromJson accepts.
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, t.id)
        writer.name("platform")
        stringAdapter.toJson(writer, t.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, t.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, t.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, t.desc)
        writer.name("reward")
        e_2.h(t.reward, intAdapter, writer, "show_num")
        e_2.h(t.showNum, intAdapter, writer, "loop_time")
        e_2.h(t.interval, intAdapter, writer, "origin_show_num")
        e_2.h(t.totalNum, intAdapter, writer, "version_id")
        e_2.h(t.versionId, intAdapter, writer, "id")
        e_2.h(t.pageId, intAdapter, writer, "show_book_num")
        e_2.h(t.showBookNum, intAdapter, writer, "reward_dedicated_premium")
        p_2.i(t.dedicatedPremium, intAdapter, writer)
    }

    override fun toString(): String {
        // Returns a fixed label naming the model type.
        val sb = "GeneratedJsonAdapter(ReaderGiftAdConfigModel)"
        return sb
    }
}
