/*
 * Converts AccountListModel to and from a JSON object keyed other_user_nick and other_site.
 * fromJson reads keys in any order, clearing a bit in a local mask for each field it fills, then
 * calls either the plain constructor or, when a key was missing, the Kotlin defaults constructor
 * found by reflection and cached in constructorRef. toJson writes both keys through the one shared
 * string adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AccountListModelJsonAdapter(moshi: Moshi) : JsonAdapter<AccountListModel>() {

    /**
     * The indexes 0 and 1 that selectName returns map to nick and site, and to mask bits 1 and 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("other_user_nick", "other_site")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nick")

    @Volatile
    private var constructorRef: Constructor<AccountListModel>? = null

    override fun fromJson(reader: JsonReader): AccountListModel {
        reader.beginObject()
        var nick: String? = null
        var site: String? = null

        // For example, {"other_user_nick":"a"} ends with mask -2 rather than -4, so site keeps its
        // bit and becomes an empty string.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    nick = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("nick", "other_user_nick", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    site = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("site", "other_site", reader)
                    mask = mask and 2.inv()
                }
                else -> {}
            }
        }

        reader.endObject()

        // A set bit in mask marks a field that was absent and takes its default value
        val result = if (mask == -4)
            AccountListModel(nick = nick as String, site = site as String)
        else
            (constructorRef ?: AccountListModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(nick, site, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AccountListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            writer.name("other_user_nick")
            stringAdapter.toJson(writer, value.nick)
            writer.name("other_site")
            stringAdapter.toJson(writer, value.site)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountListModel)"
}
