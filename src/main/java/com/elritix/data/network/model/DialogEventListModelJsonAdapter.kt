/*
 * Converts DialogEventListModel to and from JSON with Moshi, reading the name string and a list
 * whose elements go through the DialogEventModel adapter. fromJson tracks the keys it saw in a
 * bitmask. It then chooses between the plain constructor and the reflective defaults constructor,
 * which is cached after first use.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class DialogEventListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogEventListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "eventList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Building the type as a List of DialogEventModel makes Moshi decode each element with the
     * adapter for DialogEventModel.
     */
    private val listOfDialogEventModelAdapter: JsonAdapter<List<DialogEventModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DialogEventModel::class.java),
            emptySet(), "eventList"
        )

    @Volatile
    private var constructorRef: Constructor<DialogEventListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DialogEventListModel)"

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        var name: String? = null
        var eventList: List<DialogEventModel>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "name", "name",
                        reader
                    )
                    // ANDing with 0xFFFFFFFE clears bit 0, marking name as present.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    eventList = listOfDialogEventModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "eventList", "eventList", reader
                        )
                    // ANDing with 0xFFFFFFFD clears bit 1, marking eventList as present; a JSON
                    // null list is rejected above instead of becoming an empty list.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared leaves 0xFFFFFFFC. Input holding only "name" leaves 0xFFFFFFFE
        // instead, so the defaults path gives eventList an empty list.
        return if (mask == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DialogEventListModel(
                name = name as String,
                eventList = eventList as List<DialogEventModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DialogEventListModel> =
                this.constructorRef
                    ?: DialogEventListModel::class.java.getDeclaredConstructor(
                        String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments are name, eventList, the mask and a null marker; a missing name is
            // passed as null and replaced with "" because its bit is still set.
            localConstructor.newInstance(name, eventList, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DialogEventListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so an empty list appears as an empty JSON array.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("eventList")
        listOfDialogEventModelAdapter.toJson(writer, value_.eventList)
        writer.endObject()
    }
}
