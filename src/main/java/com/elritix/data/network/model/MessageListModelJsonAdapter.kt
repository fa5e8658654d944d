/*
 * Reads and writes MessageListModel as a flat JSON object with five keys, using Int, String and
 * Long adapters from the given Moshi instance; one String adapter serves title, content and
 * status_code alike. fromJson tracks the keys it sees in a five-bit mask. It then picks either the
 * direct constructor or a cached reflective one that fills in defaults. toJson always writes all
 * five keys in the order of the options table. A JSON null for any key is rejected, not defaulted.
 */
package com.elritix.data.network.model

class MessageListModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<MessageListModel>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "id",
            "title",
            "content",
            "status_code",
            "add_time"
        )

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "addTime")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<MessageListModel>? = null

    @kotlin.Suppress("DEPRECATION")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): MessageListModel {
        // The primitive locals start at 0, not null, because the reflective call below unboxes
        // them into int and long parameters, which reject null; the value is ignored while the
        // matching mask bit stays set.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime: Long? = 0
        // Each set bit marks a property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, and its mask bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    addTime = longAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("addTime", "add_time", reader)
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
            // -32 is -1 with the low five bits cleared, one bit per property.
            return MessageListModel(
                id = id!!,
                title = title!!,
                content = content!!,
                statusCode = statusCode!!,
                addTime = addTime!!
            )
        }
        val localConstructor = constructorRef
            ?: MessageListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: a body with only "id" and "title" gives mask0 = -1 & ~1 & ~2 = -4. That leaves
        // bits 2 to 4 set, so content and statusCode take empty strings and addTime takes 0.
        return localConstructor.newInstance(id, title, content, statusCode, addTime, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageListModel)"

    @kotlin.Suppress("DEPRECATION")
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MessageListModel?) {
        if (value == null) {
            // A null model throws instead of being written as JSON null; wrapping this adapter
            // with nullSafe() handles null before this method is reached.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("add_time")
        longAdapter.toJson(writer, value.addTime)
        writer.endObject()
    }
}
