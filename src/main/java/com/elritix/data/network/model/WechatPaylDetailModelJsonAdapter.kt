/*
 * Converts between JSON objects and WechatPaylDetailModel, reading and writing all seven string
 * fields through one shared String adapter. fromJson matches each key against the options table
 * and records which keys appeared in a bit mask. It then calls the primary constructor when every
 * key was seen. Otherwise it calls the Kotlin default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class WechatPaylDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<WechatPaylDetailModel>() {
    /**
     * The order of this list fixes the index that selectName returns, so each branch in fromJson's
     * when and each mask bit must stay aligned with it.
     */
    private val options = JsonReader.Options.of(
        "appid",
        "partnerid",
        "prepayid",
        "package",
        "noncestr",
        "timestamp",
        "sign"
    )
    /**
     * One String adapter is shared by all seven fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "appid"
    )

    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel {
        var appId: String? = null
        var partnerId: String? = null
        var prepayId: String? = null
        var packageValue: String? = null
        var nonceStr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        reader.beginObject()
        // Each bit cleared marks a field that was present in the JSON
        var mask = -1
        // A duplicated key overwrites the earlier value; its bit is already clear, so the mask
        // does not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values, so extra fields
                    // in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws through unexpectedNull instead of leaving appId
                    // unset.
                    appId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("appid", "appid", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    partnerId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("partnerid", "partnerid", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    prepayId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("prepayid", "prepayid", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    packageValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("packageField", "package", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    nonceStr = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("noncestr", "noncestr", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    timestamp = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    sign = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("sign", "sign", reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // All fields present: call the constructor directly, else use the one that fills in defaults
        val result = if (mask == -128) {
            // Clearing seven low bits turns -1 into -1 and ~127 = -128, so every local was
            // assigned a non-null value and these casts hold.
            WechatPaylDetailModel(
                appId as String, partnerId as String, prepayId as String, packageValue as String,
                nonceStr as String, timestamp as String, sign as String
            )
        } else {
            // Runs when at least one key was missing. Kotlin's default-argument constructor uses
            // the default for each parameter whose mask bit is still set. Example: a missing sign
            // leaves bit 64 set, giving mask -64.
            val localConstructor: Constructor<WechatPaylDetailModel> =
                constructorRef ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Absent fields are passed as null but replaced by defaults because their bits are
            // set; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                appId, partnerId, prepayId,
                packageValue, nonceStr,
                timestamp, sign, mask, null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        // A null model is rejected outright rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)
        writer.name("package")
        // The property packageField goes out under the key package, matching option index 3 in
        // fromJson.
        stringAdapter.toJson(writer, value.packageField)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WechatPaylDetailModel)"
    }
}
