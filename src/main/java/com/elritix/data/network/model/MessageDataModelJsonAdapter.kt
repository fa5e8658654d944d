/*
 * Converts MessageDataModel to and from a JSON object whose "type_list" and "list" keys hold
 * arrays. Each array goes through a list adapter taken once from the supplied Moshi instance.
 * Reading records the keys it sees in a bitmask. When both keys are present it calls the plain
 * constructor. When one is missing it calls a constructor that is looked up by reflection, cached
 * in a volatile field, and fills in defaults. Writing always emits both keys in a fixed order.
 */
package com.elritix.data.network.model

class MessageDataModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<MessageDataModel>() {
    /**
     * The key positions here must match the when branches in fromJson: index 0 is "type_list" and
     * index 1 is "list".
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("type_list", "list")

    private val listOfMessageTypeListModelAdapter: com.squareup.moshi.JsonAdapter<List<MessageTypeListModel>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                MessageTypeListModel::class.java
            ), emptySet(), "typeList"
        )

    private val listOfNewMessageModelAdapter: com.squareup.moshi.JsonAdapter<List<NewMessageModel>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                NewMessageModel::class.java
            ), emptySet(), "list"
        )

    /**
     * It is found on the first read that lacks a key and is reused after that; it is volatile so
     * other threads see the cached reference.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<MessageDataModel>? = null

    @kotlin.Suppress("DEPRECATION")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): MessageDataModel {
        var typeList: List<MessageTypeListModel>? = null
        var list: List<NewMessageModel>? = null
        // Each set bit marks a property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeList = listOfMessageTypeListModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "typeList",
                        "type_list",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    list = listOfNewMessageModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present
        if (mask0 == -4) {
            return MessageDataModel(
                typeList = typeList!!,
                list = list!!
            )
        }
        val localConstructor = constructorRef
            ?: MessageDataModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: if only "list" is present, mask0 stays at -3 and bit 0 is still set, so the
        // constructor supplies the default for typeList and ignores the null passed for it; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(typeList, list, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageDataModel)"

    @kotlin.Suppress("DEPRECATION")
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MessageDataModel?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        listOfMessageTypeListModelAdapter.toJson(writer, value.typeList)
        writer.name("list")
        listOfNewMessageModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
