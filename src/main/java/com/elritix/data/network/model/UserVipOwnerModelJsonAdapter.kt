/*
 * Converts UserVipOwnerModel to and from JSON objects with Moshi, using one adapter per value type
 * (String, Boolean, Long, Int) that is looked up once at construction. fromJson walks the object
 * key by key and matches each key against a fixed table of sixteen names. It records in a bit mask
 * which properties appeared. When all sixteen appeared it calls the primary constructor; otherwise
 * it calls Kotlin's default-argument constructor through reflection so that absent properties take
 * their declared defaults, and it caches that constructor in a field shared across calls. toJson
 * always writes all sixteen keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance is used only here to resolve the four value adapters; afterwards the only
 * state that changes between calls is the cached constructor.
 */
class UserVipOwnerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVipOwnerModel>() {

    /**
     * A name's position in this list is the index selectName returns, and both the fromJson
     * branches and the mask bits (1 shl index) depend on this exact order, so reordering or
     * inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc", "is_open", "expiry_time", "is_auto_subscribe", "product_id",
        "purchase_token", "platform", "member_h5", "member_privilege_h5", "member_desc",
        "vip_type", "is_has_active", "subscript", "vip_paused_status",
        "paused_auto_resume_time", "vip_level"
    )

    /**
     * The trailing argument names a property for Moshi's error message if lookup fails; this one
     * instance serves all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * javaPrimitiveType is non-null for Boolean, so the !! cannot fail; shared by opening and
     * isHasActive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "opening")

    /**
     * Shared by expiryTime and pausedAutoResumeTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiryTime")

    /**
     * Shared by autoRenewing, vipType, vipPausedStatus and vipLevel.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "autoRenewing")

    /**
     * Holds the reflective default-argument constructor after its first lookup; volatile makes a
     * stored reference visible to other threads, and if two threads look it up at once each stores
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    /**
     * A known key holding JSON null throws the JsonDataException built by MoshiUtil.unexpectedNull
     * rather than falling back to the default, and a key that appears twice keeps its later value.
     */
    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        reader.beginObject()

        // These starting values are only placeholders: for absent keys the mask makes the
        // default-argument constructor ignore them and use the declared default, so vipType's
        // placeholder 0 becomes 1.
        var desc: String? = null
        var opening = false
        var expiryTime = 0L
        var autoRenewing = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipType = 0
        var isHasActive = false
        var subscript: String? = null
        var vipPausedStatus = 0
        var pausedAutoResumeTime = 0L
        var vipLevel = 0

        // Starts with all 32 bits set, and each key that is read clears bit 1 shl index, so a bit
        // still set in the low 16 marks a property that never appeared.
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so that the reader is
                    // left on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    opening = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("opening", "is_open", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    autoRenewing = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("autoRenewing", "is_auto_subscribe", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    skuId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("skuId", "product_id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    purchaseToken = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("purchaseToken", "purchase_token", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    memberH5 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("memberH5", "member_h5", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("memberPrivilegeH5", "member_privilege_h5", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    memberDesc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("memberDesc", "member_desc", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    vipType = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipType", "vip_type", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    isHasActive = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isHasActive", "is_has_active", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    subscript = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("subscript", "subscript", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    vipPausedStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipPausedStatus", "vip_paused_status", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    pausedAutoResumeTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("pausedAutoResumeTime", "paused_auto_resume_time", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    vipLevel = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipLevel", "vip_level", reader)
                    mask = mask and 0x8000.inv()
                }
                else -> { }
            }
        }

        reader.endObject()

        // Only the low sixteen bits can be cleared, so the all-present value is 0xFFFF0000,
        // written as -0x10000. For example, if vip_type is missing, bit 0x400 stays set and the
        // mask is -0x10000 + 0x400 = -64512, which takes the reflective branch. In the direct
        // branch each `as String` holds because a bit is cleared only after a non-null value was
        // stored.
        return if (mask == -0x10000) {
            // все 16 полей прочитаны = вызываем основной конструктор
            UserVipOwnerModel(
                desc = desc as String,
                opening = opening,
                expiryTime = expiryTime,
                autoRenewing = autoRenewing,
                skuId = skuId as String,
                purchaseToken = purchaseToken as String,
                platform = platform as String,
                memberH5 = memberH5 as String,
                memberPrivilegeH5 = memberPrivilegeH5 as String,
                memberDesc = memberDesc as String,
                vipType = vipType,
                isHasActive = isHasActive,
                subscript = subscript as String,
                vipPausedStatus = vipPausedStatus,
                pausedAutoResumeTime = pausedAutoResumeTime,
                vipLevel = vipLevel
            )
        } else {
            // маска не совпала = используем reflection
            var localConstructor = constructorRef
            // Runs on the first call that needs defaults, or on any call racing it, and resolves
            // the constructor by its full parameter list.
            if (localConstructor == null) {
                // The parameter list is the sixteen properties in declaration order, then an Int
                // mask and a DefaultConstructorMarker, which is the shape of Kotlin's
                // default-argument constructor with a single mask word; any change to the
                // properties' types or order must be mirrored here.
                localConstructor = UserVipOwnerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            }
            // Passing the mask makes each bit that is still set select the declared default for
            // that position, so the nulls passed for missing Strings are never stored; the
            // trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                desc,
                opening,
                expiryTime,
                autoRenewing,
                skuId,
                purchaseToken,
                platform,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipType,
                isHasActive,
                subscript,
                vipPausedStatus,
                pausedAutoResumeTime,
                vipLevel,
                mask,
                null
            )
        }
    }

    /**
     * Every property is written on each call, including ones still holding defaults, so the output
     * always carries all sixteen keys in options order.
     */
    override fun toJson(writer: JsonWriter, value: UserVipOwnerModel?) {
        // Null is rejected here; wrapping this adapter with nullSafe makes null encode as JSON
        // null instead.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // desc
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        // opening -> "is_open"
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.opening)
        // expiryTime -> "expiry_time"
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        // autoRenewing -> "is_auto_subscribe"
        writer.name("is_auto_subscribe")
        intAdapter.toJson(writer, value.autoRenewing)
        // skuId -> "product_id"
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        // purchaseToken -> "purchase_token"
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value.purchaseToken)
        // platform
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        // memberH5 -> "member_h5"
        writer.name("member_h5")
        stringAdapter.toJson(writer, value.memberH5)
        // memberPrivilegeH5 -> "member_privilege_h5"
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        // memberDesc -> "member_desc"
        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)
        // vipType -> "vip_type"
        writer.name("vip_type")
        intAdapter.toJson(writer, value.vipType)
        // isHasActive -> "is_has_active"
        writer.name("is_has_active")
        booleanAdapter.toJson(writer, value.isHasActive)
        // subscript
        writer.name("subscript")
        stringAdapter.toJson(writer, value.subscript)
        // vipPausedStatus -> "vip_paused_status"
        writer.name("vip_paused_status")
        intAdapter.toJson(writer, value.vipPausedStatus)
        // pausedAutoResumeTime -> "paused_auto_resume_time"
        writer.name("paused_auto_resume_time")
        longAdapter.toJson(writer, value.pausedAutoResumeTime)
        // vipLevel -> "vip_level"
        writer.name("vip_level")
        intAdapter.toJson(writer, value.vipLevel)

        writer.endObject()
    }

    /**
     * Only identifies the adapter in logs and debugging output and plays no part in encoding.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserVipOwnerModel)"
    }
}
