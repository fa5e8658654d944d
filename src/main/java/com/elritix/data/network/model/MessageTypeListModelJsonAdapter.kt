/*
 * Converts MessageTypeListModel to and from a JSON object whose keys differ from the property
 * names: "type" feeds id, "name" feeds title and "checked" feeds platform, an integer. One Int
 * adapter serves all three integer keys. fromJson clears one mask bit per key it sees. It uses the
 * direct constructor only when all five keys arrived; otherwise a cached reflective constructor
 * applies the defaults. toJson writes every key back under its JSON name, in the order of the
 * options table.
 */
package com.elritix.data.network.model

class MessageTypeListModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<MessageTypeListModel>() {
    /**
     * This index order drives both the when branches and the mask bits, from "type" at bit 0 to
     * "checked" at bit 4.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("type", "name", "show", "unread_num", "checked")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "show")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<MessageTypeListModel>? = null

    @kotlin.Suppress("DEPRECATION")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): MessageTypeListModel {
        var id: Int? = 0
        var title: String? = null
        // The Boolean and Int locals start non-null so the reflective call can unbox them into
        // primitive parameters. Only title may stay null, which is allowed because it is an object
        // parameter whose mask bit then remains set.
        var show: Boolean? = false
        var unreadNum: Int? = 0
        var platform: Int? = 0
        // Each set bit marks a property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    show = booleanAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("unreadNum", "unread_num", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // "checked" is read as an integer, so a JSON true or false here makes the Int
                    // adapter fail instead of being converted.
                    platform = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("platform", "checked", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present
        if (mask0 == -32) {
            return MessageTypeListModel(
                id = id!!,
                title = title!!,
                show = show!!,
                unreadNum = unreadNum!!,
                platform = platform!!
            )
        }
        // Only the constructor lookup is cached; every partly filled object still goes through
        // reflection. The parameter list is the five properties, then an int mask, then the marker
        // type, in declaration order.
        val localConstructor = constructorRef
            ?: MessageTypeListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: {"type":3,"name":"x"} leaves mask0 at -4, so show, unreadNum and platform take
        // false, 0 and 0.
        return localConstructor.newInstance(id, title, show, unreadNum, platform, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageTypeListModel)"

    @kotlin.Suppress("DEPRECATION")
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MessageTypeListModel?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.title)
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.name("checked")
        intAdapter.toJson(writer, value.platform)
        writer.endObject()
    }
}
