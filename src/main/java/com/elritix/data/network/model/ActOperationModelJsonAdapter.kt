/*
 * Reads and writes ActOperationModel JSON through Moshi, with one adapter per value type (Int,
 * String, Long, Float and List<Float>) shared by every property of that type. fromJson walks the
 * object's keys in any order, stores each recognised value in a local, skips unknown keys, and
 * clears that key's bit in mask0, so the mask records which of the sixteen properties were
 * missing. If none are missing, the public constructor is called directly. Otherwise a defaults
 * constructor is looked up once by reflection, cached in constructorRef, and given the mask so
 * that missing properties take their declared defaults. toJson writes all sixteen keys in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActOperationModelJsonAdapter(
    moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.ActOperationModel>() {
    /**
     * Filled on the first parse that lacks some key, then reused. Volatile makes the stored
     * constructor visible to other threads, and concurrent first calls only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<com.elritix.data.network.model.ActOperationModel>? = null

    /**
     * The order of these sixteen names fixes the indexes returned by selectName. Index n maps to
     * when branch n and to bit n of mask0, so adding or reordering a key means changing all three
     * together.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("id", "title", "desc", "url", "group_id",
            "start_time", "end_time", "update_time", "pop_position", "pop_type", "pop_relation_id",
            "image", "cancel_rect", "confirm_rect", "type", "event_id")

    /**
     * Serves all six Int properties. The name passed here is only the first of them.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
        moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "id")

    /**
     * Serves the five String properties: title, desc, url, image and eventId.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "title")

    /**
     * Serves start_time and end_time as 64-bit values.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> =
        moshi.adapter(kotlin.Long::class.java, kotlin.collections.emptySet(),
            "startTime")

    private val floatAdapter: com.squareup.moshi.JsonAdapter<kotlin.Float> =
        moshi.adapter(kotlin.Float::class.java, kotlin.collections.emptySet(),
            "updateTime")

    /**
     * The element type is the boxed Float because list elements are objects. This one adapter
     * serves both cancelRect and confirmRect.
     */
    private val listOfFloatAdapter:
        com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.Float>> = moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
                Float::class.javaObjectType), kotlin.collections.emptySet(), "cancelRect")

    /**
     * Produces the fixed label "GeneratedJsonAdapter(ActOperationModel)" when the adapter is
     * printed.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")

        append("ActOperationModel")

        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader):
        com.elritix.data.network.model.ActOperationModel {
        // Primitive locals start at the same zeros as the declared defaults, so they are never
        // null and can be unwrapped with !! on either path. Object locals start null; the defaults
        // constructor replaces them when their bit stays set.
        var id: kotlin.Int? = 0
        var title: kotlin.String? = null
        var desc: kotlin.String? = null
        var url: kotlin.String? = null
        var groupId: kotlin.Int? = 0
        var startTime: kotlin.Long? = 0L
        var endTime: kotlin.Long? = 0L
        var updateTime: kotlin.Float? = 0f
        var popPosition: kotlin.Int? = 0
        var popType: kotlin.Int? = 0
        var popRelationId: kotlin.Int? = 0
        var image: kotlin.String? = null
        var cancelRect: kotlin.collections.List<kotlin.Float>? = null
        var confirmRect: kotlin.collections.List<kotlin.Float>? = null
        var type: kotlin.Int? = 0
        var eventId: kotlin.String? = null

        // A set bit n means key n was not seen. Bits 16 to 31 are never cleared.
        var mask0: kotlin.Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws rather than taking the default. A repeated
                    // key overwrites the earlier value and clears the same bit again.
                    id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    // Each constant is one bit inverted. For example, 0xfffffffd is (1 shl
                    // 1).inv() for title, and the series continues up to 0xffff7fff for bit 15.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    updateTime = floatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    popPosition = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    popType = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("popType", "pop_type", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    popRelationId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("popRelationId", "pop_relation_id", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    image = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("confirmRect", "confirm_rect", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    type = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both the name and its value keeps the reader positioned at the next
                    // key. Nested objects or arrays under an unknown key are skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all sixteen bits leaves 0xffff0000. For example, JSON with only "id" and
        // "title" leaves 0xfffffffc, with bits 2 to 15 still set. The reflective branch then runs,
        // and desc through eventId take their defaults.
        return if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            com.elritix.data.network.model.ActOperationModel(
                id = id!!,
                title = title as kotlin.String,
                desc = desc as kotlin.String,
                url = url as kotlin.String,
                groupId = groupId!!,
                startTime = startTime!!,
                endTime = endTime!!,
                updateTime = updateTime!!,
                popPosition = popPosition!!,
                popType = popType!!,
                popRelationId = popRelationId!!,
                image = image as kotlin.String,
                cancelRect = cancelRect as kotlin.collections.List<kotlin.Float>,
                confirmRect = confirmRect as kotlin.collections.List<kotlin.Float>,
                type = type!!,
                eventId = eventId as kotlin.String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<com.elritix.data.network.model.ActOperationModel> =
                this.constructorRef
                    ?: com.elritix.data.network.model.ActOperationModel::class.java.getDeclaredConstructor(
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Long::class.javaPrimitiveType,
                        kotlin.Long::class.javaPrimitiveType,
                        kotlin.Float::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.String::class.java,
                        kotlin.collections.List::class.java,
                        kotlin.collections.List::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The reflective lookup above must list the sixteen property types in declaration
            // order, then an Int for the mask, then the marker class. The arguments follow the
            // same order. A missing String or List is passed as null and replaced because its bit
            // is set, while a missing primitive passes its placeholder zero.
            localConstructor.newInstance(
                /* args = */
                id!!,
                title,
                desc,
                url,
                groupId!!,
                startTime!!,
                endTime!!,
                updateTime!!,
                popPosition!!,
                popType!!,
                popRelationId!!,
                image,
                cancelRect,
                confirmRect,
                type!!,
                eventId,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written even when it holds its default, so output always contains all sixteen
     * names. A null model throws, so callers who need null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: com.elritix.data.network.model.ActOperationModel?
    ) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("update_time")
        floatAdapter.toJson(writer, value_.updateTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.popPosition)
        writer.name("pop_type")
        intAdapter.toJson(writer, value_.popType)
        writer.name("pop_relation_id")
        intAdapter.toJson(writer, value_.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value_.cancelRect)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value_.confirmRect)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }
}
