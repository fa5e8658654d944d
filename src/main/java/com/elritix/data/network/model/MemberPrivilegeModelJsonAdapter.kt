/*
 * Maps MemberPrivilegeModel to and from a two-key JSON object using one shared String adapter.
 * Parsing records which keys are present in a bit mask. When both keys arrive it calls the data
 * class constructor directly; otherwise it uses the cached reflective default-argument
 * constructor. Writing emits both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MemberPrivilegeModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MemberPrivilegeModel>() {

    /**
     * Index 0 is desc and index 1 is icon, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        var desc: String? = null
        var icon: String? = null
        // Bit 0 marks desc as missing and bit 1 marks icon; reading a key clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 3.inv() is -4, meaning both bits were cleared. If only desc arrived, the mask is -3 and
        // icon gets its empty default through the synthetic constructor.
        return if (mask == 3.inv()) {
            MemberPrivilegeModel(desc!!, icon!!)
        } else {
            val localConstructor: Constructor<MemberPrivilegeModel> =
                    constructorRef ?:
                    MemberPrivilegeModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // The trailing null fills the marker parameter that the synthetic default-argument
            // constructor requires after the mask.
            localConstructor.newInstance(desc, icon, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberPrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MemberPrivilegeModel)"

}
