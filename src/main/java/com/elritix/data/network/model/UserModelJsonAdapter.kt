/*
 * Converts between the JSON object holding a user's profile and UserModel, mapping snake_case keys
 * such as user_id or sign_in to constructor properties. fromJson reads the object once. It
 * dispatches each key by its index in options to one of four shared adapters and clears one bit of
 * a local mask for each key read. When the object closes, the mask decides the construction path:
 * if all eighteen keys were seen, the UserModel constructor is called directly; otherwise the
 * Kotlin default-arguments constructor is invoked reflectively so absent keys take UserModel's
 * defaults. toJson writes every property back under the same keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class UserModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserModel>() {
    /**
     * Lazily filled cache for the reflective default-arguments constructor, looked up only when
     * fromJson first meets an object with a missing key. It is volatile so a constructor stored by
     * one thread is visible to others; a concurrent miss just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * Key order here defines the indices that selectName returns, from user_id as 0 to
     * user_identity as 17. Each index is also the mask bit cleared in fromJson, so inserting or
     * reordering a key means renumbering the when branches and the bit constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_nick", "user_avatar", "user_mobile", "user_email", "user_email_verify", "user_reg_time", "user_vip_level", "user_vip_time", "user_vip_expiry", "user_coin", "user_premium", "dedicated_premium", "sign_in", "vip_state", "follow_author_number", "first_login", "user_identity")

    /**
     * One adapter per value type is shared by every property of that type. The name given here is
     * only the first property using it, so intAdapter also reads and writes coin, premium,
     * userIdentity and the rest.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nick")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "regTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "checkIn")

    override fun toString(): String = "GeneratedJsonAdapter(UserModel)"

    override fun fromJson(reader: JsonReader): UserModel {
        // Primitive-typed locals start at 0, 0L or false rather than null because the reflective
        // path passes them into primitive constructor slots, which cannot take null; the value is
        // ignored there when its key was absent. String locals can stay null because object slots
        // accept it.
        var id: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Long? = 0L
        var vipLevel: Int? = 0
        var vipTime: Long? = 0L
        var vipExpiry: Long? = 0L
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var followAuthorNumber: Int? = 0
        var firstLogin: Boolean? = false
        var userIdentity: Int? = 0
        // Bit i stays set until the key at options index i is read. Starting from -1 sets all 32
        // bits, but only bits 0 to 17 belong to properties, so the upper fourteen bits stay set
        // throughout.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and clearing its bit again
                    // changes nothing. If the delegate yields null, missingProperty builds an
                    // error naming both the property and the JSON key, so null never reaches a
                    // non-null property.
                    id = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("id", "user_id", reader)
                    // ANDing with the complement of bit 0 marks id as present, turning -1 into
                    // 0xfffffffe; each later branch clears the next bit, up to bit 17 for
                    // user_identity.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("nick", "user_nick", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("avatar", "user_avatar", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("mobile", "user_mobile", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("email", "user_email", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("emailVerify", "user_email_verify",
                                    reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    regTime = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("regTime", "user_reg_time", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("vipLevel", "user_vip_level", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    vipTime = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("vipTime", "user_vip_time", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    vipExpiry = longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("vipExpiry", "user_vip_expiry",
                                    reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    coin = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("coin", "user_coin", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    premium = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("premium", "user_premium", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("dedicatedPremium",
                                    "dedicated_premium", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    checkIn = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("checkIn", "sign_in", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    vipState = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("vipState", "vip_state", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    followAuthorNumber = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("followAuthorNumber",
                                    "follow_author_number", reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    firstLogin = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("firstLogin", "first_login", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    userIdentity = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.missingProperty("userIdentity", "user_identity",
                                    reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name so the reader is left at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 is -1 with exactly bits 0 to 17 cleared, so this holds only when all eighteen
        // keys were read and each cast below sees a non-null value. For example, JSON with only
        // user_id and user_nick leaves 0xfffffffc and takes the reflective branch.
        if (mask == 0xfffc0000.toInt()) {
            // All parameters with defaults are set, call the constructor directly.
            return UserModel(
                    userId = id as Int,
                    nick = nick as String,
                    avatar = avatar as String,
                    mobile = mobile as String,
                    email = email as String,
                    userEmailVerify = emailVerify as Int,
                    userRegTime = regTime as Long,
                    userVipLevel = vipLevel as Int,
                    userVipTime = vipTime as Long,
                    userVipExpiry = vipExpiry as Long,
                    userCoin = coin as Int,
                    userPremium = premium as Int,
                    dedicatedPremium = dedicatedPremium as Int,
                    signIn = checkIn as Boolean,
                    vipState = vipState as Boolean,
                    followAuthorNumber = followAuthorNumber as Int,
                    firstLogin = firstLogin as Boolean,
                    userIdentity = userIdentity as Int
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserModel> = this.constructorRef
                    ?: UserModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask, then null for the
            // marker parameter. In the mask, each bit still set makes the Kotlin default-arguments
            // constructor replace that argument with its default. With mask 0xfffffffc, id and
            // nick are used, and avatar onward fall back to defaults.
            return localConstructor.newInstance(id, nick,
                    avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin,
                    premium, dedicatedPremium, checkIn, vipState, followAuthorNumber, firstLogin,
                    userIdentity, mask, /* DefaultConstructorMarker */ null
                    )
        }
    }

    /**
     * Writes a non-null UserModel as a JSON object that always holds all eighteen keys, in options
     * order; a null value is rejected before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: UserModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // These key strings must match those in options exactly, or JSON written here would not be
        // read back into the same properties.
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value.userEmailVerify)
        writer.name("user_reg_time")
        longAdapter.toJson(writer, value.userRegTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_time")
        longAdapter.toJson(writer, value.userVipTime)
        writer.name("user_vip_expiry")
        longAdapter.toJson(writer, value.userVipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value.userCoin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.userPremium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value.signIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value.vipState)
        writer.name("follow_author_number")
        intAdapter.toJson(writer, value.followAuthorNumber)
        writer.name("first_login")
        booleanAdapter.toJson(writer, value.firstLogin)
        writer.name("user_identity")
        intAdapter.toJson(writer, value.userIdentity)
        writer.endObject()
    }
}
