/*
 * Reads and writes WechatPayModel as a JSON object whose single key, payload, holds its detail,
 * which is handed to the adapter the Moshi instance supplies for WechatPaylDetailModel. Parsing
 * skips unknown keys and tracks in mask0 whether payload appeared. If it did, the constructor is
 * called directly. If not, a cached reflective constructor that takes the mask lets detail take
 * its declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class WechatPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val detailAdapter: JsonAdapter<WechatPaylDetailModel?> =
        moshi.adapter(WechatPaylDetailModel::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payload")
        detailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var detail: WechatPaylDetailModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the other adapters here, this one has no null check: an explicit JSON
                    // null sets detail to null and still clears the bit, so it overrides the
                    // default instead of falling back to it.
                    detail = detailAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the single bit for payload was cleared, so the key was present.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            WechatPayModel(
                detail = detail
            )
        } else {
            val localConstructor: Constructor<WechatPayModel> = this.constructorRef ?:
                WechatPayModel::class.java.getDeclaredConstructor(WechatPaylDetailModel::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                detail,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(WechatPayModel)"
}
