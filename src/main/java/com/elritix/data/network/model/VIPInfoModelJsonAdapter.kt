/*
 * Converts VIPInfoModel to and from JSON with Moshi. fromJson walks the object once, matching keys
 * against options by index, reading each value through one of four per-type adapters and clearing
 * that key's bit in mask. It then builds the model directly when all nine keys were seen, or
 * otherwise through Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes the keys in the same order as options. Apart from that cached
 * constructor the adapter keeps no state between calls.
 */
package com.elritix.data.network.model

import androidx.appcompat.widget.h_2
import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import app.util.AppUtils

class VIPInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<VIPInfoModel>() {

    /**
     * Key order here fixes the indices selectName returns, from 0 for is_open to 8 for
     * paused_auto_resume_time; reordering it means renumbering the when branches and their mask
     * bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_open",
        "desc",
        "expiry_time",
        "member_h5",
        "member_privilege_h5",
        "member_desc",
        "vip_paused_status",
        "vip_level",
        "paused_auto_resume_time"
    )

    /**
     * One adapter per Kotlin type serves every property of that type; the last argument names only
     * the first such property, yet stringAdapter also reads and writes memberH5, memberPrivilegeH5
     * and memberDesc.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOpen")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vipPausedStatus")

    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VIPInfoModel {
        // These locals are placeholders: a value is used as read only when its mask bit was
        // cleared, otherwise the model's default replaces it, so vipLevel's 0 here never stands in
        // for its default of 1.
        var isOpen = false
        var desc: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipPausedStatus = 0
        var vipLevel = 0

        var expiryTime = 0L
        var pausedAutoResumeTime = 0L

        // One bit per field; a bit is cleared once its field has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key in options, or -1; a key that appears
            // twice is read again and its later value wins, its bit already cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any known key throws the exception built by unexpectedNull,
                    // naming both the property and the JSON key; only an absent key falls back to
                    // a default.
                    isOpen =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "isOpen",
                            "is_open",
                            reader
                        )
                    // 1.inv() is all ones except bit 0; each later branch clears the next bit, up
                    // to 0x100 for the ninth key.
                    mask = mask and 1.inv()
                }

                1 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "desc",
                            "desc",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    expiryTime =
                        longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "expiryTime",
                            "expiry_time",
                            reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    memberH5 =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "memberH5",
                            "member_h5",
                            reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "memberPrivilegeH5",
                        "member_privilege_h5",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    memberDesc =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "memberDesc",
                            "member_desc",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    vipPausedStatus =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "vipPausedStatus",
                            "vip_paused_status",
                            reader
                        )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    vipLevel =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "vipLevel",
                            "vip_level",
                            reader
                        )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    pausedAutoResumeTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "pausedAutoResumeTime",
                        "paused_auto_resume_time",
                        reader
                    )
                    mask = mask and 0x100.inv()
                }

            }
        }
        reader.endObject()
        // Clearing all nine low bits of -1 leaves 0xFFFFFE00, which is -512 as an Int: every key
        // was read, so the String casts below cannot meet null.
        if (mask == -512) {
            return VIPInfoModel(
                isOpen = isOpen,
                desc = desc as String,
                expiryTime = expiryTime,
                memberH5 = memberH5 as String,
                memberPrivilegeH5 = memberPrivilegeH5 as String,
                memberDesc = memberDesc as String,
                vipPausedStatus = vipPausedStatus,
                vipLevel = vipLevel,
                pausedAutoResumeTime = pausedAutoResumeTime
            )
        }
        // Some fields were absent: the defaults constructor fills them in.
        val localConstructor = constructorRef ?: VIPInfoModel::class.java.getDeclaredConstructor(
            Boolean::class.java,
            String::class.java,
            Long::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Int::class.java,
            Long::class.java,
            Int::class.java,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The defaults constructor takes the nine values, then mask, then the marker passed as
        // null; a set bit makes it use that parameter's default. Example: if only vip_level is
        // missing, bit 0x80 stays set, mask is -384, vipLevel becomes 1 and every other value is
        // taken as read.
        return localConstructor.newInstance(
            isOpen,
            desc,
            expiryTime,
            memberH5,
            memberPrivilegeH5,
            memberDesc,
            vipPausedStatus,
            vipLevel,
            pausedAutoResumeTime,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VIPInfoModel?) {
        // A null model is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        // The value and the next key "desc" both go into this call; no writer.name("desc") comes
        // before desc's value on the next line.
        AppUtils.writeJson(value.isOpen, booleanAdapter, writer, "desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("expiry_time")
        // As above, the key "member_h5" is passed in here rather than written by its own
        // writer.name call.
        h_2.g(value.expiryTime, longAdapter, writer, "member_h5")
        stringAdapter.toJson(writer, value.memberH5)

        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)

        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)

        writer.name("vip_paused_status")
        // The keys "vip_level" and then "paused_auto_resume_time" reach the writer only as
        // arguments of these two calls, so their order must match the values that follow.
        e_2.h(value.vipPausedStatus, intAdapter, writer, "vip_level")
        e_2.h(value.vipLevel, intAdapter, writer, "paused_auto_resume_time")
        longAdapter.toJson(writer, value.pausedAutoResumeTime)


        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VIPInfoModel)"
}
